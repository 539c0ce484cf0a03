package fi.op.android.lompsa.page.paymentgroups

import android.view.View

/**
 * No-op ClickListener F.
 */
internal object GroupPaymentsNoOpClickListenerF : View.OnClickListener {

    /**
     * Does nothing on click and keeps no reference to any view.
     */
    override fun onClick(v: View?) {
        // Don't do anything.
    }
}
