package common;

import fi.op.android.lompsa.page.qrcode.QRCodePaymentSettingsContent;

/**
 * A payment method picked in the QR payment settings sheet (the row index).
 */
public final class PaymentMethodListener implements o.OptionList.Listener {
    private final QRCodePaymentSettingsContent content;

    public PaymentMethodListener(QRCodePaymentSettingsContent content) {
        this.content = content;
    }

    @Override
    public final void onOptionSelected(Object id) {
        QRCodePaymentSettingsContent.onSelectionChanged(content, id);
    }
}
