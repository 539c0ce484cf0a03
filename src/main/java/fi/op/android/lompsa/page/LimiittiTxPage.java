/*
 * Shows how much of the credit limit is in use: an animated amount taken from the first "credit"
 * payment method, warning states driven by status flag bits, and a month-grouped list of
 * transactions fetched from the server. The constructor starts the shared PaymentMethodsModel if
 * it is still waiting. onViewCreated fills the headers and calls refresh, and the two event
 * subscribers call refresh again later. refresh reads the model only once it is READY, yet it
 * always sends the transaction request. That request's success callback stores the list and calls
 * buildModules before handing the modules to a ModuleAdapter.
 */
package fi.op.android.lompsa.page;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import butterknife.BindView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.adapter.itemtype.HeaderListItem;
import fi.op.android.lompsa.adapter.itemtype.TransactionItem;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.LompsaFontFitTextView;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;
import fi.op.android.lompsa.widget.PListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.Subscribe;

import common.CategoryTransactionsResponse;
import common.ListItemBase;
import common.PageNavigator;
import common.PaymentMethod;
import common.ServiceLocator;
import common.Transaction;
import common.TransactionListRequest;
import core.ApiClient;
import core.BalanceSummary;
import core.CrashReporter;
import core.CreditSummary;
import fi.op.android.lompsa.util.LocalizationUtil;
import o.ApiError;
import o.BaseModel;
import o.CurrencyFormatter;
import o.Layout;
import o.LimiittiEvent;
import o.MainViewItemsFetchedEvent;
import o.ModuleAdapter;
import o.PaymentMethodsModel;
import o.TextFormatter;
import app.DateUtils;

/**
 * Amounts arrive in cents, so a credit balance of -12345 becomes -123.45. Its negation, 123.45, is
 * the target the saldo view counts up to from zero over 800 ms; each frame posts the formatted
 * value, and refit is switched off at the last frame. Bit 2 of the credit flags shows the exceeded
 * text, a warning icon and a color. Bit 2 of the balance flags shows the warning text and keeps
 * the target at zero. Summaries are rebuilt only when the model is READY, but every refresh shows
 * the loader and requests transactions. An empty result hides the list and shows the
 * no-transactions text; a failed fetch opens a dialog whose accept button navigates back.
 */
@Layout(R.layout.page_layout_limiittitx)public class LimiittiTxPage extends Page {@BindView(R.id.limiitti_tx_list_view) protected PListView mListView;@BindView(R.id.limiitti_msg) protected LompsaTextView mTextView;@BindView(R.id.limiitti_saldo) protected LompsaFontFitTextView mSaldoTextView;@BindView(R.id.limiitti_no_tx_msg) protected LompsaTextView mNoTxTextView;@BindView(R.id.sub_header) protected LompsaFontFitTextView mSubHeader;@BindView(R.id.status_text) protected LompsaTextView mStatusText;@BindView(R.id.alert_icon) protected LompsaImageView mStatusIcon;private List<o.Module> modules;private BalanceSummary balanceSummary;private CreditSummary creditSummary;private List<Transaction> transactions;public LimiittiTxPage(Context context) {super(context);modules = new ArrayList();PaymentMethodsModel balanceLoader = ServiceLocator.get(PaymentMethodsModel.class);if (balanceLoader.getState() == BaseModel.State.WAITING) {balanceLoader.start(null);}}@Override protected final void onViewCreated(View view) {super.onViewCreated(view);TextView textView = mSubHeader;textView.setText(String.valueOf(TextFormatter.capitalize(getContext().getResources().getString(R.string.limit_current_tx_header).toLowerCase(LocalizationUtil.getCurrentLocale()))));textView = mStatusText;textView.setText(String.valueOf(TextFormatter.capitalize(getContext().getResources().getString(R.string.limit_current_header).toLowerCase(LocalizationUtil.getCurrentLocale()))));refresh();}private void refresh() {PaymentMethodsModel load = ServiceLocator.get(PaymentMethodsModel.class);if (load != null && load.getState() == BaseModel.State.READY) {double amount;double pa = 0.0d;List<PaymentMethod> tmp;this.balanceSummary = new BalanceSummary();this.creditSummary = new CreditSummary();PaymentMethodsModel accountLoader = ServiceLocator.get(PaymentMethodsModel.class);if (accountLoader != null && accountLoader.getState() == BaseModel.State.READY) {tmp = accountLoader.getEntries("credit");if (!tmp.isEmpty()) {this.creditSummary.balance = tmp.get(0).details.balance / 100.0d;this.creditSummary.limit = tmp.get(0).details.creditLimit / 100.0d;this.creditSummary.flags = tmp.get(0).details.creditStatus.flags.intValue();this.balanceSummary.flags = tmp.get(0).details.balanceStatus.flags.intValue();}}amount = (this.creditSummary == null || -this.creditSummary.balance.doubleValue() == 0.0d) ? 0.0d : -this.creditSummary.balance.doubleValue();if (this.creditSummary != null) {if ((this.creditSummary.flags & 2) == 2) {this.mSaldoTextView.setTextColor(ContextCompat.getColor(getContext(), 2131099683));this.mStatusText.setText(getContext().getResources().getString(R.string.amount_exceeded));this.mStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.warning_icon, null));}if ((this.balanceSummary.flags & 2) == 2) {this.mSaldoTextView.setTextColor(ContextCompat.getColor(getContext(), 2131099815));this.mStatusText.setText(getContext().getResources().getString(R.string.amount_warning));this.mStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.warning_icon, null));} else {pa = amount;}} else {pa = amount;}final double target = pa;this.mSaldoTextView.setRefitEnabled(true);this.mSaldoTextView.setText(CurrencyFormatter.formatWithSymbol(target));this.mSaldoTextView.invalidate();/* counts the shown amount up from zero to the target value */Animation ma = new Animation() {@Override protected final void applyTransformation(final float interpolatedTime, Transformation t) {final double value = interpolatedTime * target;LimiittiTxPage.this.mSaldoTextView.post(new Runnable() {@Override public final void run() {LimiittiTxPage.this.mSaldoTextView.setText(CurrencyFormatter.formatWithSymbol(value));LimiittiTxPage.this.mSaldoTextView.invalidate();if (interpolatedTime == 1.0f) {LimiittiTxPage.this.mSaldoTextView.setRefitEnabled(false);}}});}};ma.setDuration(800);this.mSaldoTextView.startAnimation(ma);}showLoader();ApiClient.send(new TransactionListRequest("limiitti"), new ApiClient.Callback() {@Override public final void onSuccess(BaseResponse response) {CategoryTransactionsResponse queueRemove = (CategoryTransactionsResponse) response;if (LimiittiTxPage.this.transactions != null) {LimiittiTxPage.this.transactions.clear();}LimiittiTxPage.this.transactions = queueRemove.transactions;LimiittiTxPage.buildModules(LimiittiTxPage.this);LimiittiTxPage.this.hideLoader();LimiittiTxPage.this.mListView.setAdapter(new ModuleAdapter(LimiittiTxPage.this.modules));if (LimiittiTxPage.this.modules.size() <= 0) {LimiittiTxPage.this.mListView.setVisibility(View.GONE);LimiittiTxPage.this.mNoTxTextView.setVisibility(View.VISIBLE);}}@Override public final void onError(ApiError error) {PDialog.Builder builder = PDialog.builder(LimiittiTxPage.this.getContext());builder.title = builder.context.getString(R.string.error);builder.body = builder.context.getString(R.string.ac_fetch_error);View.OnClickListener listener = new View.OnClickListener() {@Override public final void onClick(View v) {PageNavigator.goBack();}};builder.acceptText = builder.context.getString(R.string.ac_retry);builder.acceptListener = listener;builder.show();}@Override public final void onComplete() {}});}
/**
 * refresh runs on every LimiittiEvent, and on a main-view fetch only when that fetch reported no
 * error; no page title is created. buildModules sorts transactions newest first by date, then
 * groups them by the Calendar MONTH field, starting from the current month. Each row shows the day
 * of month, the capitalized amount label with the cents divided by 100, and the note. After each
 * row, the header at index 0 is replaced by one holding the month name and the running sum, so
 * rows of 500 and 250 cents give 7.50. A group is kept only when it holds a header plus at least
 * one row. Sort failures go to CrashReporter, and other exceptions are dropped.
 */
@Subscribe public void onLimiittiEvent(LimiittiEvent event) {refresh();}@Subscribe public void onMainViewItemsFetchedEvent(MainViewItemsFetchedEvent event) {if (event.error == null) {refresh();}}@Override protected final PageTitle createTitle(Context context) {return null;}static void buildModules(LimiittiTxPage ac) {int currentMonth = Calendar.getInstance().get(2);int moduleMonth = currentMonth;if (ac.modules != null) {ac.modules.clear();}try {List<ListItemBase> listItems = new ArrayList();Calendar cal = Calendar.getInstance();double monthlySum = 0.0d;List<ListItemBase> listItems2 = listItems;if (ac.transactions.size() > 1) {try {Collections.sort(ac.transactions, new Comparator() {@Override public final int compare(Object obj, Object obj2) {Transaction e1 = (Transaction) obj;Transaction e2 = (Transaction) obj2;long t1 = e1.date;long t2 = e2.date;return (t1 - t2 > 0 ? 1 : (t1 - t2 == 0 ? 0 : -1)) > 0 ? -1 : (e1.date - e2.date < 0 ? 1 : 0);}});} catch (Exception ex) {CrashReporter.report(ex, null, null);}}for (Transaction t : ac.transactions) {TransactionItem item = new TransactionItem();cal.setTime(new Date(t.date));if (cal.get(2) != moduleMonth) {if (listItems2.size() > 1) {o.Module module = new o.Module();module.items = listItems2;ac.modules.add(module);}listItems2 = new ArrayList();moduleMonth = cal.get(2);monthlySum = 0.0d;}item.date = String.valueOf(cal.get(5));StringBuilder stringBuilder = new StringBuilder();stringBuilder.append(String.valueOf(TextFormatter.capitalize(ac.getContext().getResources().getString(R.string.amount).toLowerCase(LocalizationUtil.getCurrentLocale()))));stringBuilder.append(" ");stringBuilder.append(CurrencyFormatter.format(t.amount.doubleValue() / 100.0d));item.amount = stringBuilder.toString();item.storeName = t.note;listItems2.add(item);monthlySum += t.amount.doubleValue();/* the month header stays first in the list and carries the running total */HeaderListItem header = new HeaderListItem();header.name = DateUtils.getMonthName(moduleMonth);header.rightText = CurrencyFormatter.formatWithSymbol(monthlySum / 100.0d);if (listItems2.size() > 1) {listItems2.remove(0);}listItems2.add(0, header);}if (listItems2.size() > 1) {o.Module module = new o.Module();module.items = listItems2;ac.modules.add(module);}} catch (Exception e) {}}

}
