/*
 * Runnable that hides the controller's progress view, which must be non-null for the cast.
 */
package common

import android.view.View

internal class HideProgressRunnable(
    private val encoder: PaymentController,
) : Runnable {
    override fun run() {
        PageNavigator.hide(encoder.progressView as View)
    }
}
