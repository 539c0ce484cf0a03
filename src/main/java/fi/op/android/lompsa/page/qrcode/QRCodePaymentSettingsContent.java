/*
 * Screen content for QR code payment settings: which account or card pays, whether payment
 * approval is on, and the approval and single-payment limits. Two option sheets feed the static
 * onSelectionChanged and onApprovalEnabledChanged with a row index. Each of these shows a progress
 * dialog and sends an UpdateRequest through ApiClient, with the $3 or $4 callback handling the
 * reply. refreshView copies the saved method's settings from PaymentMethodsModel into fields and
 * views. It runs after the view is created and on each MainViewItemsFetchedEvent. paymentMethods
 * holds the selection sheet's rows in the same order, so a row index is a list index.
 */
package fi.op.android.lompsa.page.qrcode;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.pagecontent.PageContent;
import fi.op.android.lompsa.widget.LompsaCurrencyEditText;
import fi.op.android.lompsa.widget.LompsaTextView;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import fi.op.android.lompsa.R;
import common.ApprovalClickListener;
import common.ApprovalListener;
import o.DialogTracker;
import o.MainViewItemsFetchedEvent;
import o.Layout;
import o.CurrencyFormatter;
import o.NotificationContent;
import o.OptionList;
import o.OptionsSheet;
import core.ApiClient;
import common.PaymentDefaults;
import common.PaymentMethod;
import common.PaymentMethodListener;
import common.PaymentRequest;
import common.PaymentUpdate;
import common.ProgressDialogs;
import o.PaymentMethodsModel;
import common.ServiceLocator;
import core.CardNumberFormatter;
import o.TextFormatter;
import org.greenrobot.eventbus.Subscribe;
import common.UpdateRequest;

@Layout(2131558758)
public class QRCodePaymentSettingsContent extends PageContent {

    /**
     * Mirrors the saved method's approval flag. onApprovalEnabledChanged compares the tapped
     * choice against this value.
     */
    private boolean approvalEnabled;
    /**
     * Limits are kept in minor units and divided by 100 for display, so 2500 shows as 25.0.
     */
    private BigInteger approvalLimit;
    private BigInteger singlePaymentLimit;

    @BindView(R.id.qr_payment_approval)
    protected ConstraintLayout mQRPaymentApproval;
    @BindView(R.id.payment_approval_limit)
    protected LompsaCurrencyEditText mPaymentApprovalLimit;
    @BindView(R.id.payment_single_payment_limit)
    protected LompsaCurrencyEditText mPaymentSinglePaymentLimit;
    @BindView(R.id.payment_app_limit)
    protected LompsaTextView mPaymentApprovalLimitTitle;
    @BindView(R.id.payment_setting_selection)
    protected LompsaTextView mPaymentSettingSelection;
    @BindView(R.id.payment_setting_approval)
    protected LompsaTextView mPaymentSettingApproval;

    private OptionsSheet selectionPicker;
    private OptionsSheet approvalPicker;

    /**
     * selectedMethod is the model entry resolved in refreshView and used to build approval
     * updates. savedMethod is whatever the model reports as selected.
     */
    private PaymentMethod selectedMethod = null;
    private PaymentMethod savedMethod = null;

    private List<PaymentMethod> paymentMethods;
    /**
     * Index into paymentMethods of the current method. It is -1 until refreshView finds a match
     * and stays unchanged when nothing matches.
     */
    private int selectedIndex = -1;

    public QRCodePaymentSettingsContent(Page page) {
        super(page);
    }

    @Override
    public final void onViewCreated(View view) {
        super.onViewCreated(view);

        // Approval picker: index 0 = off, index 1 = on
        List<Object> items = new ArrayList<>();

        // Row 0 uses the same string refreshView shows for the off state and row 1 the on state.
        // This matches value == 1 meaning on in onApprovalEnabledChanged.
        NotificationContent item = new NotificationContent();
        item.title = getContext().getString(2131886876);
        items.add(item);

        item = new NotificationContent();
        item.title = getContext().getString(2131886875);
        items.add(item);

        OptionList approvalAdapter = new OptionList(items);
        approvalAdapter.listener = new ApprovalListener(this);
        approvalPicker = new OptionsSheet(approvalAdapter, getContext().getString(2131886861));

        mQRPaymentApproval.setOnClickListener(new ApprovalClickListener(this));

        // The selection sheet is built before refreshView, which scans the paymentMethods list
        // filled here.
        setUpSelectionPicker();
        refreshView();
    }

    private void setUpSelectionPicker() {
        List<Object> items = new ArrayList<>();
        PaymentMethodsModel paymentMethodsModel = ServiceLocator.get(PaymentMethodsModel.class);
        paymentMethods = paymentMethodsModel.getEntries("account");
        // Cards are appended to the list returned for accounts, so accounts come first and cards
        // second, and sheet row i is paymentMethods.get(i).
        paymentMethods.addAll(paymentMethodsModel.getEntries("card"));

        for (PaymentMethod paymentMethod : paymentMethods) {
            NotificationContent item = new NotificationContent();
            if (paymentMethod.type.equals("account")) {
                item.title = paymentMethod.details.name;
                item.message = paymentMethod.details.accountNumber;
                // The balance is in minor units: 12345 becomes 123.45 before formatting.
                item.amount = CurrencyFormatter.format(paymentMethod.details.balance.doubleValue() / 100.0);
            } else {
                item.title = paymentMethod.details.name;
                // x characters become *, and the result is split with spaces. Only the last nine
                // characters are shown, so the formatted string needs at least nine characters or
                // substring throws.
                String resolvedCardNumber = TextFormatter.separate(CardNumberFormatter.normalize(paymentMethod.details.cardNumber).replace("x", "*"), " ");
                item.amount = resolvedCardNumber.substring(resolvedCardNumber.length() - 9);
            }
            items.add(item);
        }

        OptionList selectionAdapter = new OptionList(items);
        selectionAdapter.listener = new PaymentMethodListener(this);
        selectionPicker = new OptionsSheet(selectionAdapter, getContext().getString(2131886859));
    }

    @OnClick(R.id.qr_payment_selection)
    protected void onPaymentSettingsSelectionClicked() {
        // The sheet is shown under its own tag through the main activity's fragment manager.
        selectionPicker.show(Pivo.getMainActivity().getSupportFragmentManager(), selectionPicker.getSheetTag());
    }

    @Subscribe
    public void onMainViewItemsFetchedEvent(MainViewItemsFetchedEvent event) {
        // Re-reads the model after each fetch so the screen reflects the current selection.
        refreshView();
    }

    private void refreshView() {
        // If the model has no selected method, this block is skipped. The fields keep their
        // earlier values and the selection title is not changed.
        savedMethod = ServiceLocator.get(PaymentMethodsModel.class).getSelectedPaymentMethod();
        if (savedMethod != null) {
            approvalEnabled = savedMethod.details.approvalEnabled;
            approvalLimit = savedMethod.details.approvalLimit;
            singlePaymentLimit = savedMethod.details.singleLimit;

            String identifier;
            if (savedMethod.type.equals("account")) {
                identifier = savedMethod.details.accountNumber;
            } else {
                identifier = savedMethod.details.cardNumber;
            }
            // Prefers the stored entry for this number and falls back to fetchPaymentMethod when
            // the model has none.
            PaymentMethod storedPaymentMethod = ServiceLocator.get(PaymentMethodsModel.class).findPaymentMethod(identifier);

            if (storedPaymentMethod != null) {
                selectedMethod = storedPaymentMethod;
            } else {
                selectedMethod = ServiceLocator.get(PaymentMethodsModel.class).fetchPaymentMethod(identifier);
            }

            String title;
            if (selectedMethod.type.equals("account")) {
                title = selectedMethod.details.name;
            } else {
                // Example card title: name Card with a number ending in 1234 gives "Card (****
                // 1234)".
                String lastFour = selectedMethod.details.cardNumber.substring(selectedMethod.details.cardNumber.length() - 4);
                lastFour = "**** " + lastFour;
                title = selectedMethod.details.name + " (" + lastFour + ")";
            }

            // Matches on type first, then on account or card number. The first match wins.
            for (int i = 0; i < paymentMethods.size(); i++) {
                PaymentMethod method = paymentMethods.get(i);
                if (method.type.equals(selectedMethod.type)) {
                    if (selectedMethod.type.equals("account") && method.details.accountNumber.equals(selectedMethod.details.accountNumber)) {
                        selectedIndex = i;
                        break;
                    } else if (selectedMethod.type.equals("card") && method.details.cardNumber.equals(selectedMethod.details.cardNumber)) {
                        selectedIndex = i;
                        break;
                    }
                }
            }

            mPaymentSettingSelection.setText(title);
        }

        // approvalLimit must be non-null whenever approval is enabled, because its doubleValue is
        // read here.
        if (approvalEnabled) {
            mPaymentApprovalLimit.setVisibility(View.VISIBLE);
            mPaymentApprovalLimitTitle.setVisibility(View.VISIBLE);
            mPaymentApprovalLimit.setValue(approvalLimit.doubleValue() / 100.0);
            mPaymentSettingApproval.setText(2131886875);
        } else {
            mPaymentApprovalLimit.setVisibility(View.GONE);
            mPaymentApprovalLimitTitle.setVisibility(View.GONE);
            mPaymentSettingApproval.setText(2131886876);
        }

        if (singlePaymentLimit != null) {
            mPaymentSinglePaymentLimit.setValue(singlePaymentLimit.doubleValue() / 100.0);
        }

        // Closes whatever progress dialog is current, whether or not an update opened it.
        if (ProgressDialogs.current != null) {
            try {
                ProgressDialogs.current.dismiss();
                DialogTracker.remove(ProgressDialogs.current);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Skips show when the sheet is already added, so a second tap doesn't add it again.
     */
    public static void showApprovalPicker(QRCodePaymentSettingsContent content) {
        if (!content.approvalPicker.isAdded()) {
            content.approvalPicker.show(Pivo.getMainActivity().getSupportFragmentManager(), content.approvalPicker.getSheetTag());
        }
    }

    /**
     * value is the tapped row index boxed as an Integer and indexes paymentMethods directly.
     * Choosing the row already selected sends nothing and just closes the sheet.
     */
    public static void onSelectionChanged(QRCodePaymentSettingsContent content, Object value) {
        int savedIndex = content.selectedIndex;
        int newIndex = (Integer) value;
        if (savedIndex != newIndex) {
            content.selectedIndex = newIndex;

            PaymentMethod method = content.paymentMethods.get(content.selectedIndex);
            ProgressDialogs.show(Pivo.getMainActivity(), "");
            // Switching method resets both limits to PaymentDefaults and turns approval off
            // instead of carrying over the old method's settings.
            PaymentUpdate paymentUpdate = new PaymentUpdate();
            paymentUpdate.singleLimit = PaymentDefaults.singleLimit;
            paymentUpdate.approvalLimit = PaymentDefaults.approvalLimit;
            paymentUpdate.approvalEnabled = false;

            final PaymentRequest mRequest = new PaymentRequest();
            if (method.type.equals("account")) {
                mRequest.number = method.details.accountNumber;
                // 0 = account
                mRequest.type = 0;
            } else {
                mRequest.number = method.details.cardNumber;
                mRequest.cardId = method.details.cardId;
                // 1 = card
                mRequest.type = 1;
            }
            paymentUpdate.paymentMethod = mRequest;

            // On success, $3 pushes a new settings page.
            ApiClient.send(new UpdateRequest(paymentUpdate), new QRCodePaymentSettingsContent$3(content));
        }
        content.selectionPicker.close();
    }

    /**
     * value 1 means on, matching row 1 of the approval sheet. Any other index means off.
     */
    public static void onApprovalEnabledChanged(QRCodePaymentSettingsContent content, Object value) {
        boolean saved = content.approvalEnabled;
        boolean newEnabled = (Integer) value == 1;
        if (saved != newEnabled) {
            content.approvalEnabled = newEnabled;

            ProgressDialogs.show(Pivo.getMainActivity(), "");
            PaymentUpdate paymentUpdate = new PaymentUpdate();
            // The edited text is parsed and scaled to minor units: 12.5 becomes 1250 through
            // movePointRight(2), and toBigInteger drops any remaining fraction, so 12.345 becomes
            // 1234.
            paymentUpdate.singleLimit = BigDecimal.valueOf(content.mPaymentSinglePaymentLimit.parseValue(content.mPaymentSinglePaymentLimit.getText().toString())).movePointRight(2).toBigInteger();
            if (content.approvalEnabled) {
                paymentUpdate.approvalLimit = BigDecimal.valueOf(content.mPaymentApprovalLimit.parseValue(content.mPaymentApprovalLimit.getText().toString())).movePointRight(2).toBigInteger();
            } else {
                // The approval limit is sent only when approval is enabled; the single limit is
                // always sent.
                paymentUpdate.approvalLimit = null;
            }
            paymentUpdate.approvalEnabled = content.approvalEnabled;

            final PaymentRequest mRequest = new PaymentRequest();
            // Uses the selectedMethod resolved in refreshView, so a saved method must have been
            // loaded before this runs.
            if (content.selectedMethod.type.equals("account")) {
                mRequest.number = content.selectedMethod.details.accountNumber;
                // 0 = account
                mRequest.type = 0;
            } else {
                mRequest.number = content.selectedMethod.details.cardNumber;
                mRequest.cardId = content.selectedMethod.details.cardId;
                // 1 = card
                mRequest.type = 1;
            }
            paymentUpdate.paymentMethod = mRequest;

            ApiClient.send(new UpdateRequest(paymentUpdate), new QRCodePaymentSettingsContent$4(content));
        }
        content.approvalPicker.close();
    }

}
