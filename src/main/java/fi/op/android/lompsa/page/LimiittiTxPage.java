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

import core.Account;
import core.AccountLoader;
import core.AmountFormat;
import core.ApiClient;
import core.ApiError;
import core.ApiRequest;
import core.BalanceData;
import core.BalanceLoader;
import core.BalanceSummary;
import core.CalendarUtils;
import core.CreditSummary;
import core.ErrorReporter;
import core.EventHandler;
import core.LimiittiEvent;
import core.ListItem;
import core.LoaderRegistry;
import core.LocaleUtils;
import core.MainViewItemsFetchedEvent;
import core.ModuleAdapter;
import core.PageLayout;
import core.PageNavigator;
import core.ResourceUtils;
import core.TextFormat;
import core.Transaction;
import core.TransactionListRequest;
import core.TransactionListResponse;

/**
 * Amounts in the account details are in cents, and the saldo shows the credit balance negated: a
 * balance of "-12550" becomes -125.50 and is shown as 125.50. Bit 2 of the credit flags marks the
 * limit as exceeded. Bit 2 of the balance flags marks a warning, and in that case the counted
 * amount stays at zero.
 */
@PageLayout(layout=R.layout.page_layout_limiittitx)public class LimiittiTxPage extends Page {@BindView protected PListView mListView;@BindView protected LompsaTextView mTextView;@BindView protected LompsaFontFitTextView mSaldoTextView;@BindView protected LompsaTextView mNoTxTextView;@BindView protected LompsaFontFitTextView mSubHeader;@BindView protected LompsaTextView mStatusText;@BindView protected LompsaImageView mStatusIcon;private List<core.Module> modules;private BalanceSummary balanceSummary;private CreditSummary creditSummary;private List<Transaction> transactions;public LimiittiTxPage(Context context) {super(context);modules = new ArrayList();LoaderRegistry.Loader balanceLoader = LoaderRegistry.get(BalanceLoader.class);if (balanceLoader.getState() == LoaderRegistry.Loader.State.WAITING) {balanceLoader.load(null);}}@Override protected final void onViewCreated(View view) {super.onViewCreated(view);TextView textView = mSubHeader;textView.setText(String.valueOf(TextFormat.capitalize(getContext().getResources().getString(R.string.limit_current_tx_header).toLowerCase(LocaleUtils.getLocale()))));textView = mStatusText;textView.setText(String.valueOf(TextFormat.capitalize(getContext().getResources().getString(R.string.limit_current_header).toLowerCase(LocaleUtils.getLocale()))));refresh();}private void refresh() {LoaderRegistry.Loader load = LoaderRegistry.get(BalanceLoader.class);if (load != null && load.getState() == LoaderRegistry.Loader.State.READY) {double amount;double pa = 0.0d;List<Account> tmp;this.balanceSummary = ((BalanceData) load.getData()).summary;this.creditSummary = new CreditSummary();AccountLoader accountLoader = LoaderRegistry.get(AccountLoader.class);if (accountLoader != null && accountLoader.getState() == LoaderRegistry.Loader.State.READY) {tmp = accountLoader.getAccounts("credit");if (!tmp.isEmpty()) {this.creditSummary.balance = Double.parseDouble(tmp.get(0).details.balance) / 100.0d;this.creditSummary.limit = Double.parseDouble(tmp.get(0).details.creditLimit) / 100.0d;this.creditSummary.flags = tmp.get(0).details.creditStatus.flags.intValue();this.balanceSummary.flags = tmp.get(0).details.balanceStatus.flags.intValue();}}amount = (this.creditSummary == null || -this.creditSummary.balance.doubleValue() == 0.0d) ? 0.0d : -this.creditSummary.balance.doubleValue();if (this.creditSummary != null) {if ((this.creditSummary.flags & 2) == 2) {this.mSaldoTextView.setTextColor(ResourceUtils.getColor(getContext(), 2131099683));this.mStatusText.setText(getContext().getResources().getString(R.string.amount_exceeded));this.mStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.warning_icon, null));}if ((this.balanceSummary.flags & 2) == 2) {this.mSaldoTextView.setTextColor(ResourceUtils.getColor(getContext(), 2131099815));this.mStatusText.setText(getContext().getResources().getString(R.string.amount_warning));this.mStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.warning_icon, null));} else {pa = amount;}} else {pa = amount;}final double target = pa;this.mSaldoTextView.setRefitEnabled(true);this.mSaldoTextView.setText(AmountFormat.formatCurrency(target));this.mSaldoTextView.invalidate();/* counts the shown amount up from zero to the target value */Animation ma = new Animation() {@Override protected final void applyTransformation(final float interpolatedTime, Transformation t) {final double value = interpolatedTime * target;LimiittiTxPage.this.mSaldoTextView.post(new Runnable() {@Override public final void run() {LimiittiTxPage.this.mSaldoTextView.setText(AmountFormat.formatCurrency(value));LimiittiTxPage.this.mSaldoTextView.invalidate();if (interpolatedTime == 1.0f) {LimiittiTxPage.this.mSaldoTextView.setRefitEnabled(false);}}});}};ma.setDuration(800);this.mSaldoTextView.startAnimation(ma);}showLoading();ApiClient.execute(new TransactionListRequest("limiitti"), new ApiRequest.Callback() {@Override public final void onSuccess(BaseResponse response) {TransactionListResponse queueRemove = (TransactionListResponse) response;if (LimiittiTxPage.this.transactions != null) {LimiittiTxPage.this.transactions.clear();}LimiittiTxPage.this.transactions = queueRemove.transactions;LimiittiTxPage.buildModules(LimiittiTxPage.this);LimiittiTxPage.this.setHasDecor();LimiittiTxPage.this.mListView.setAdapter(new ModuleAdapter(LimiittiTxPage.this.modules));if (LimiittiTxPage.this.modules.size() <= 0) {LimiittiTxPage.this.mListView.setVisibility(8);LimiittiTxPage.this.mNoTxTextView.setVisibility(0);}}@Override public final void onError(ApiError error) {PDialog.Builder builder = PDialog.builder(LimiittiTxPage.this.getContext());builder.title = builder.context.getString(R.string.error);builder.message = builder.context.getString(R.string.ac_fetch_error);View.OnClickListener listener = new View.OnClickListener() {@Override public final void onClick(View v) {PageNavigator.back();}};builder.buttonText = builder.context.getString(R.string.ac_retry);builder.buttonListener = listener;}@Override public final void onFinished() {}});}
/**
 * Transactions are sorted newest first by timestamp and then grouped into one module per calendar
 * month. The header is kept as the first item of each module, and its total is the month's running
 * sum in cents divided by 100. Any exception leaves only the modules built up to that point, and a
 * failed sort is reported without stopping the grouping.
 */
@EventHandler public void onLimiittiEvent(LimiittiEvent event) {refresh();}@EventHandler public void onMainViewItemsFetchedEvent(MainViewItemsFetchedEvent event) {if (event.error == null) {refresh();}}@Override protected final PageTitle createTitle(Context context) {return null;}static void buildModules(LimiittiTxPage ac) {int currentMonth = CalendarUtils.now().get(2);int moduleMonth = currentMonth;if (ac.modules != null) {ac.modules.clear();}try {List<ListItem> listItems = new ArrayList();Calendar cal = CalendarUtils.now();double monthlySum = 0.0d;List<ListItem> listItems2 = listItems;if (ac.transactions.size() > 1) {try {Collections.sort(ac.transactions, new Comparator() {@Override public final int compare(Object obj, Object obj2) {Transaction e1 = (Transaction) obj;Transaction e2 = (Transaction) obj2;long t1 = e1.timestamp;long t2 = e2.timestamp;return (t1 - t2 > 0 ? 1 : (t1 - t2 == 0 ? 0 : -1)) > 0 ? -1 : (e1.timestamp - e2.timestamp < 0 ? 1 : 0);}});} catch (Exception ex) {ErrorReporter.report(ex, null, null);}}for (Transaction t : ac.transactions) {TransactionItem item = new TransactionItem();cal.setTime(new Date(t.timestamp));if (cal.get(2) != moduleMonth) {if (listItems2.size() > 1) {core.Module module = new core.Module();module.items = listItems2;ac.modules.add(module);}listItems2 = new ArrayList();moduleMonth = cal.get(2);monthlySum = 0.0d;}item.day = String.valueOf(cal.get(5));StringBuilder stringBuilder = new StringBuilder();stringBuilder.append(String.valueOf(TextFormat.capitalize(ac.getContext().getResources().getString(R.string.amount).toLowerCase(LocaleUtils.getLocale()))));stringBuilder.append(" ");stringBuilder.append(AmountFormat.formatAmount(t.amount / 100.0d));item.amountText = stringBuilder.toString();item.description = t.description;listItems2.add(item);monthlySum += t.amount;/* the month header stays first in the list and carries the running total */HeaderListItem header = new HeaderListItem();header.showTotal();header.title = CalendarUtils.monthName(moduleMonth);header.total = AmountFormat.formatCurrency(monthlySum / 100.0d);if (listItems2.size() > 1) {listItems2.remove(0);}listItems2.add(0, header);}if (listItems2.size() > 1) {core.Module module = new core.Module();module.items = listItems2;ac.modules.add(module);}} catch (Exception e) {}}}
