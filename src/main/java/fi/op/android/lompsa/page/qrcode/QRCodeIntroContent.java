package fi.op.android.lompsa.page.qrcode;

import android.os.Handler;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.pagecontent.PageContent;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;

import java.util.ArrayList;
import java.util.List;

import common.ApiClient;
import common.ApiError;
import common.ApiRequest;
import common.CardNumberFormatter;
import common.ColorMixer;
import common.DeferredTasks;
import common.DialogTracker;
import common.LoadingDialog;
import common.MoneyFormatter;
import common.PageLayout;
import common.PageNavigator;
import common.PaymentMethod;
import common.PaymentSetting;
import common.PaymentSettingCall;
import common.PaymentSettingConstants;
import common.PaymentSettingRequest;
import common.PaymentSettingSelectedListener;
import common.PaymentSettingsStore;
import common.SelectionAdapter;
import common.SelectionItem;
import common.SelectionSheet;
import common.Services;

/**
 * Lets the user pick a payment setting, accounts first and then cards, and submits the pick.
 * Continue stays disabled until something is picked.
 */
@PageLayout(layout = R.layout.pagecontent_qrcode_intro)
public class QRCodeIntroContent extends PageContent {
    @BindView
    protected LompsaTextView mPaymentSettingSelection;
    @BindView
    protected LompsaDefaultButton mButton;

    private List<PaymentSetting> paymentSettings;

    /**
     * Index into paymentSettings; -1 means nothing is picked yet.
     */
    private int selectedIndex = -1;

    private SelectionSheet request;

    private int disabledColor;

    public QRCodeIntroContent(Page page) {
        super(page);
    }

    @Override
    public void onContentViewCreated(View page) {
        super.onContentViewCreated(page);

        // Must run before the loop below, because this call is what fills paymentSettings.
        updateSelectionText();

        List<Object> items = new ArrayList<>();
        for (PaymentSetting set : paymentSettings) {
            SelectionItem item = new SelectionItem();
            // Any type other than "account" is handled as a card.
            if (set.type.equals("account")) {
                item.title = set.details.name;
                item.subtitle = set.details.accountNumber;
                // Balance is divided by 100 before formatting, e.g. 12345 becomes 123.45.
                item.detail = MoneyFormatter.format(set.details.balance.doubleValue() / 100.0);
            } else {
                item.title = set.details.name;
                // Masked digits "x" become "*" and the number is grouped with spaces; with
                // four-digit groups the last 9 characters read "**** 1234".
                String plastLastFour = CardNumberFormatter.group(CardNumberFormatter.normalize(set.details.cardNumber).replace("x", "*"), " ");
                item.detail = plastLastFour.substring(plastLastFour.length() - 9);
            }
            items.add(item);
        }

        SelectionAdapter adapter = new SelectionAdapter(items);
        adapter.onItemSelected = new PaymentSettingSelectedListener(this);

        request = new SelectionSheet(adapter, getContext().getString(R.string.person_scan_select_payments));

        // The disabled tint is the brand colour mixed with a neutral, computed once here and
        // reused by setContinueEnabled.
        disabledColor = ColorMixer.mix(getResources().getColor(R.color.moneture_brand_first, null), getResources().getColor(R.color.monetrure_neutral_colour_09, null));

        // Nothing is selected yet, so Continue starts disabled.
        setContinueEnabled(false);
    }

    private void updateSelectionText() {
        PaymentSettingsStore store = Services.get(PaymentSettingsStore.class);
        // The list is rebuilt on every call, accounts then cards, and selectedIndex refers to that
        // order.
        paymentSettings = store.getSettings("account");
        paymentSettings.addAll(store.getSettings("card"));

        // With no selection, only the placeholder text is shown.
        if (selectedIndex == -1) {
            mPaymentSettingSelection.setText("#Valitse maksuv\u00e4line");
            return;
        }

        PaymentSetting paymentSetting = paymentSettings.get(selectedIndex);
        if (paymentSetting.type.equals("account")) {
            mPaymentSettingSelection.setText(paymentSetting.details.name);
        } else {
            // Only the last four digits of the card number are shown, e.g. "Card (**** 1234)".
            String paymentCard = "**** " + paymentSetting.details.cardNumber.substring(paymentSetting.details.cardNumber.length() - 4);
            mPaymentSettingSelection.setText(paymentSetting.details.name + " (" + paymentCard + ")");
        }
    }

    @OnClick
    protected void onPaymentSettingsSelectionClicked() {
        // Keeps a second tap from opening the sheet again while it is already open.
        if (!request.isOpen()) {
            request.open(Pivo.current().fragmentManager(), request.sheetTag());
        }
    }

    @OnClick
    protected void onQRCodeIntroContinueClicked() {
        PaymentSetting paymentSetting = paymentSettings.get(selectedIndex);

        LoadingDialog.show(Pivo.current(), "");

        PaymentSettingRequest phase1 = new PaymentSettingRequest();
        phase1.service = PaymentSettingConstants.SERVICE_NAME;
        phase1.action = PaymentSettingConstants.ACTION_NAME;
        phase1.confirmed = false;

        PaymentMethod phase2 = new PaymentMethod();
        if (paymentSetting.type.equals("account")) {
            phase2.reference = paymentSetting.details.accountNumber;
            phase2.kind = 0;

        } else {
            phase2.reference = paymentSetting.details.cardNumber;
            phase2.cardId = paymentSetting.details.cardReference;
            phase2.kind = 1;
        }

        ApiClient.send(new PaymentSettingCall(phase1), new ApiRequest.Callback() {
            @Override
            public void onSuccess(BaseResponse response) {
                Services.get(PaymentSettingsStore.class).update(null);

                PageNavigator.open(new QRCodePaymentSettingsPage(getContext()));

                // Runs the after-navigation tasks 1000 ms later, giving the new page time to open.
                new Handler().postDelayed(DeferredTasks.AFTER_NAVIGATION, 1000);

            }

            @Override
            public void onError(ApiError error) {
                // A server message is shown in a dialog, and an empty title or text leaves the
                // builder's default. Without a message, the error is handled on the current page.
                if (error.message != null) {
                    PDialog.Builder builder = PDialog.builder(Pivo.current());
                    String errorTitle = error.message.title;
                    String errorMessage = error.message.text;
                    if (!(errorTitle == null || errorTitle.length() == 0)) {
                        builder.title = errorTitle;
                    }

                    if (!(errorMessage == null || errorMessage.length() == 0)) {
                        builder.message = errorMessage;
                    }
                    builder.show();

                } else {
                    error.handleOn(PageNavigator.currentPage());
                }
            }

            @Override
            public void onFinished() {
                // Runs after success and error alike; any exception from dismissing or untracking
                // is swallowed so the callback still completes.
                if (LoadingDialog.current != null) {
                    try {
                        LoadingDialog.current.dismiss();
                        DialogTracker.untrack(LoadingDialog.current);
                    } catch (Exception x) {
                    }
                }
            }
        });
    }

    private void setContinueEnabled(boolean enabled) {
        mButton.setEnabled(enabled);
        mButton.getBackground().setTint(enabled ? getResources().getColor(R.color.moneture_brand_first, null) : disabledColor);
    }

    // Called when an item is picked from the selection sheet.
    public static void onPaymentSettingSelected(QRCodeIntroContent doneState, Object data) {
        // Picking the same item again only closes the sheet; a new pick updates the text and
        // enables Continue.
        if (doneState.selectedIndex != (Integer) data) {
            doneState.selectedIndex = (Integer) data;
            doneState.updateSelectionText();
            doneState.setContinueEnabled(true);
        }
        doneState.request.close();
    }
}
