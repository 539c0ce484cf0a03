package common;

import fi.op.android.lompsa.page.qrcode.QRCodePaymentSettingsContent;

/**
 * A row picked in the QR payment approval sheet (0 off, 1 on).
 */
public final class ApprovalListener implements o.OptionList.Listener {
    private final QRCodePaymentSettingsContent content;

    public ApprovalListener(QRCodePaymentSettingsContent content) {
        this.content = content;
    }

    @Override
    public final void onOptionSelected(Object id) {
        QRCodePaymentSettingsContent.onApprovalEnabledChanged(content, id);
    }
}
