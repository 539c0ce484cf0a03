package fi.op.android.lompsa.page.paymentgroups

/**
 * Runnable that runs the page's dismiss action.
 *
 * @param listener Dismiss listener.
 */
internal class GroupPaymentsDismissRunnable(private val listener: GroupPaymentsDismissListener) : Runnable {

    /**
     * Reads the page through the listener, so the runnable keeps it alive until run.
     */
    override fun run() {
        // Call page to perform onDismiss action.
        listener.page.onDismissed()
    }
}
