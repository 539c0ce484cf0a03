package common;

import android.view.View;

import fi.op.android.lompsa.widget.payment.PaymentInfoItem;

/**
 * Button action of PaymentInfoItem's "can't open the attachment" dialog.
 */
public final class AttachmentErrorAction implements View.OnClickListener {
    public static final AttachmentErrorAction INSTANCE = new AttachmentErrorAction();

    @Override
    public final void onClick(View view) {
        PaymentInfoItem.onErrorDialogAction();
    }
}
