/*
 * Shows the stored message in a PToast built on the Pivo instance, then makes two static calls on
 * AutoValue_CrashlyticsReport_CustomAttribute$Builder.
 */
package o;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.PToast;

public final class ToastMessageRunnable implements Runnable {
    private final String message;

    @Override
    public final void run() {
        String message = this.message;
        PToast.Builder pToast = PToast.make(Pivo.getInstance());
        // The text is set before show(), so the toast carries it when displayed.
        pToast.text = message;
        pToast.show();
        // These two calls run only after show() returns, in this order.
        AutoValue_CrashlyticsReport_CustomAttribute$Builder.write();
        AutoValue_CrashlyticsReport_CustomAttribute$Builder.MediaBrowserCompat$CustomActionResultReceiver();
    }

    public ToastMessageRunnable(String message) {
        this.message = message;
    }
}
