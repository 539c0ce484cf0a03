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

import core.ApiClient;
import o.ApiError;
import common.AppTasks;
import core.CardNumberFormatter;
import androidx.core.graphics.ColorUtils;
import o.DialogTracker;
import common.ProgressDialogs;
import o.CurrencyFormatter;
import o.Layout;
import common.PageNavigator;
import common.PaymentRequest;
import common.PaymentMethod;
import common.PaymentSettingCall;
import common.PaymentSettingConstants;
import common.PaymentSettingRequest;
import common.PaymentSettingSelectedListener;
import o.PaymentMethodsModel;
import o.OptionList;
import o.NotificationContent;
import o.OptionsSheet;
import common.ServiceLocator;
import o.TextFormatter;

/**
 * Lets the user pick a payment setting, accounts first and then cards, and submits the pick.
 * Continue stays disabled until something is picked.
 */
@Layout(R.layout.pagecontent_qrcode_intro)
public class QRCodeIntroContent extends PageContent {
    @BindView(R.id.qrcode_confirm_payment_button)
    protected LompsaTextView mPaymentSettingSelection;
    @BindView(2131362010)
    protected LompsaDefaultButton mButton;

    private List<PaymentMethod> paymentSettings;

    /**
     * Index into paymentSettings; -1 means nothing is picked yet.
     */
    private int selectedIndex = -1;

    private OptionsSheet optionsSheet;

    private int disabledColor;

    public QRCodeIntroContent(Page page) {
        super(page);
    }

    @Override
    public void onViewCreated(View page) {
        super.onViewCreated(page);

        // Must run before the loop below, because this call is what fills paymentSettings.
        updateSelectionText();

        List<Object> items = new ArrayList<>();
        for (PaymentMethod set : paymentSettings) {
            NotificationContent item = new NotificationContent();
            // Any type other than "account" is handled as a card.
            if (set.type.equals("account")) {
                item.title = set.details.name;
                item.message = set.details.accountNumber;
                // Balance is divided by 100 before formatting, e.g. 12345 becomes 123.45.
                item.amount = CurrencyFormatter.format(set.details.balance.doubleValue() / 100.0);
            } else {
                item.title = set.details.name;
                // Masked digits "x" become "*" and the number is grouped with spaces; with
                // four-digit groups the last 9 characters read "**** 1234".
                String plastLastFour = TextFormatter.separate(CardNumberFormatter.normalize(set.details.cardNumber).replace("x", "*"), " ");
                item.amount = plastLastFour.substring(plastLastFour.length() - 9);
            }
            items.add(item);
        }

        OptionList adapter = new OptionList(items);
        adapter.listener = new PaymentSettingSelectedListener(this);

        optionsSheet = new OptionsSheet(adapter, getContext().getString(R.string.person_scan_select_payments));

        // The disabled tint is the brand colour mixed with a neutral, computed once here and
        // reused by setContinueEnabled.
        disabledColor = ColorUtils.blendARGB(getResources().getColor(R.color.moneture_brand_first, null), getResources().getColor(R.color.monetrure_neutral_colour_09, null), 0.5f);

        // Nothing is selected yet, so Continue starts disabled.
        setContinueEnabled(false);
    }

    private void updateSelectionText() {
        PaymentMethodsModel store = ServiceLocator.get(PaymentMethodsModel.class);
        // The list is rebuilt on every call, accounts then cards, and selectedIndex refers to that
        // order.
        paymentSettings = store.getEntries("account");
        paymentSettings.addAll(store.getEntries("card"));

        // With no selection, only the placeholder text is shown.
        if (selectedIndex == -1) {
            mPaymentSettingSelection.setText("#Valitse maksuv\u00e4line");
            return;
        }

        PaymentMethod paymentSetting = paymentSettings.get(selectedIndex);
        if (paymentSetting.type.equals("account")) {
            mPaymentSettingSelection.setText(paymentSetting.details.name);
        } else {
            // Only the last four digits of the card number are shown, e.g. "Card (**** 1234)".
            String paymentCard = "**** " + paymentSetting.details.cardNumber.substring(paymentSetting.details.cardNumber.length() - 4);
            mPaymentSettingSelection.setText(paymentSetting.details.name + " (" + paymentCard + ")");
        }
    }

    @OnClick(R.id.qrcode_confirm_payment_button_container)
    protected void onPaymentSettingsSelectionClicked() {
        // Keeps a second tap from opening the sheet again while it is already open.
        if (!optionsSheet.isAdded()) {
            optionsSheet.show(Pivo.getMainActivity().getSupportFragmentManager(), optionsSheet.getSheetTag());
        }
    }

    @OnClick(2131362010)
    protected void onQRCodeIntroContinueClicked() {
        PaymentMethod paymentSetting = paymentSettings.get(selectedIndex);

        ProgressDialogs.show(Pivo.getMainActivity(), "");

        PaymentSettingRequest phase1 = new PaymentSettingRequest();
        phase1.service = PaymentSettingConstants.SERVICE_NAME;
        phase1.action = PaymentSettingConstants.ACTION_NAME;
        phase1.confirmed = false;

        PaymentRequest phase2 = new PaymentRequest();
        if (paymentSetting.type.equals("account")) {
            phase2.number = paymentSetting.details.accountNumber;
            phase2.type = 0;

        } else {
            phase2.number = paymentSetting.details.cardNumber;
            phase2.cardId = paymentSetting.details.cardId;
            phase2.type = 1;
        }
        // QR payments are turned on with the chosen method.
        phase1.paymentMethod = phase2;

        ApiClient.send(new PaymentSettingCall(phase1), new ApiClient.Callback() {
            @Override
            public void onSuccess(BaseResponse response) {
                ServiceLocator.get(PaymentMethodsModel.class).setSelectedPaymentMethod(null);

                PageNavigator.push(new QRCodePaymentSettingsPage(getContext()));

                // Runs the after-navigation tasks 1000 ms later, giving the new page time to open.
                new Handler().postDelayed(AppTasks.FINISH_PAGE, 1000);

            }

            @Override
            public void onError(ApiError error) {
                // A server message is shown in a dialog, and an empty title or text leaves the
                // builder's default. Without a message, the error is handled on the current page.
                if (error.errorInfo != null) {
                    PDialog.Builder builder = PDialog.builder(Pivo.getMainActivity());
                    String errorTitle = error.errorInfo.localizedTitle;
                    String errorMessage = error.errorInfo.localizedDescription;
                    if (!(errorTitle == null || errorTitle.length() == 0)) {
                        builder.title = errorTitle;
                    }

                    if (!(errorMessage == null || errorMessage.length() == 0)) {
                        builder.body = errorMessage;
                    }
                    builder.show();

                } else {
                    error.showError(PageNavigator.getCurrentPage());
                }
            }

            @Override
            public void onComplete() {
                // Runs after success and error alike; any exception from dismissing or untracking
                // is swallowed so the callback still completes.
                if (ProgressDialogs.current != null) {
                    try {
                        ProgressDialogs.current.dismiss();
                        DialogTracker.remove(ProgressDialogs.current);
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
    public static void onPaymentSettingSelected(QRCodeIntroContent content, Object data) {
        // Picking the same item again only closes the sheet; a new pick updates the text and
        // enables Continue.
        if (content.selectedIndex != (Integer) data) {
            content.selectedIndex = (Integer) data;
            content.updateSelectionText();
            content.setContinueEnabled(true);
        }
        content.optionsSheet.close();
    }
}
