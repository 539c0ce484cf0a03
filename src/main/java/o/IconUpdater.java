package o;

import android.graphics.drawable.Drawable;

import fi.op.android.lompsa.widget.payment.PaymentAmountWidget;

/**
 * Posted by PaymentAmountWidget.setIcon: puts the icon in the widget's left compound slot.
 */
public final class IconUpdater implements Runnable {
    private final PaymentAmountWidget widget;
    private final Drawable icon;

    public IconUpdater(PaymentAmountWidget widget, Drawable icon) {
        this.widget = widget;
        this.icon = icon;
    }

    @Override
    public final void run() {
        PaymentAmountWidget.setCompoundIcon(this.widget, this.icon);
    }
}
