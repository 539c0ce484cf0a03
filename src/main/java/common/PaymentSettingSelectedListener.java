package common;

import fi.op.android.lompsa.page.qrcode.QRCodeIntroContent;

/**
 * A payment method picked in QRCodeIntroContent's sheet (the row index).
 */
public final class PaymentSettingSelectedListener implements o.OptionList.Listener {
    private final QRCodeIntroContent content;

    public PaymentSettingSelectedListener(QRCodeIntroContent content) {
        this.content = content;
    }

    @Override
    public final void onOptionSelected(Object id) {
        QRCodeIntroContent.onPaymentSettingSelected(content, id);
    }
}
