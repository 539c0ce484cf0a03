package fi.op.android.lompsa.page.paymentgroups

import android.content.DialogInterface
import android.os.Build
import android.os.Handler
import android.os.Looper

/**
 * Dismiss listener.
 *
 * @param page Group Payments Page.
 */
internal class GroupPaymentsDismissListener(val page: GroupPaymentsPage) : DialogInterface.OnDismissListener {

    /**
     * Perform onDismiss.
     *
     * On Android 11 and later, wait a bit before running [GroupPaymentsDismissRunnable].
     *
     * @param dialogInterface ignored.
     */
    override fun onDismiss(dialogInterface: DialogInterface?) {
        // On Android 11 and later, onDismissed runs on the main thread 300 ms after dismissal.
        // Earlier versions call it synchronously inside this callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val handler = Handler(Looper.getMainLooper())
            // The runnable holds this listener and reaches the page through it.
            handler.postDelayed(GroupPaymentsDismissRunnable(this), 300L)
        } else {
            // Page can perform onDismiss logic directly.
            page.onDismissed()
        }
    }
}
