package common;

import android.view.View;

import fi.op.android.lompsa.page.qrcode.QRCodePaymentSettingsContent;

/**
 * The approval row of the QR payment settings: opens the approval sheet.
 */
public final class ApprovalClickListener implements View.OnClickListener {
    private final QRCodePaymentSettingsContent content;

    public ApprovalClickListener(QRCodePaymentSettingsContent content) {
        this.content = content;
    }

    @Override
    public final void onClick(View view) {
        QRCodePaymentSettingsContent.showApprovalPicker(content);
    }
}
