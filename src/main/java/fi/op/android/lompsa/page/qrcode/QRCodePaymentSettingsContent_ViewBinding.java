/*
 * Binds the settings content's views by id and wires a click on the selection row to
 * onPaymentSettingsSelectionClicked. findRequiredViewAsType throws if a view is missing or has the
 * wrong type, so each bound field is non-null once the constructor returns. The content and the
 * clicked view are kept in fields of the binding.
 */
package fi.op.android.lompsa.page.qrcode;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.pagecontent.PageContent_ViewBinding;
import fi.op.android.lompsa.widget.LompsaCurrencyEditText;
import fi.op.android.lompsa.widget.LompsaTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QRCodePaymentSettingsContent_ViewBinding extends PageContent_ViewBinding {
    private QRCodePaymentSettingsContent target;
    private View selectionView;

    public QRCodePaymentSettingsContent_ViewBinding(QRCodePaymentSettingsContent content, View view) {
        super(content, view);
        this.target = content;
        content.mQRPaymentApproval = Utils.findRequiredViewAsType(view, R.id.qr_payment_approval, "field 'mQRPaymentApproval'", ConstraintLayout.class);
        content.mPaymentApprovalLimit = Utils.findRequiredViewAsType(view, R.id.payment_approval_limit, "field 'mPaymentApprovalLimit'", LompsaCurrencyEditText.class);
        content.mPaymentSinglePaymentLimit = Utils.findRequiredViewAsType(view, R.id.payment_single_payment_limit, "field 'mPaymentSinglePaymentLimit'", LompsaCurrencyEditText.class);
        content.mPaymentApprovalLimitTitle = Utils.findRequiredViewAsType(view, R.id.payment_app_limit, "field 'mPaymentApprovalLimitTitle'", LompsaTextView.class);
        content.mPaymentSettingSelection = Utils.findRequiredViewAsType(view, R.id.payment_setting_selection, "field 'mPaymentSettingSelection'", LompsaTextView.class);
        content.mPaymentSettingApproval = Utils.findRequiredViewAsType(view, R.id.payment_setting_approval, "field 'mPaymentSettingApproval'", LompsaTextView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.qr_payment_selection, "method 'onPaymentSettingsSelectionClicked'");
        this.selectionView = findRequiredView;
        // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a fast
        // double tap opens the payment method sheet only once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                content.onPaymentSettingsSelectionClicked();
            }
        });
    }
}
