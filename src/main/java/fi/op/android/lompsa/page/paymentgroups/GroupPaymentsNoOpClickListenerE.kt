package fi.op.android.lompsa.page.paymentgroups

import android.view.View

/**
 * No-op ClickListener E.
 */
internal object GroupPaymentsNoOpClickListenerE : View.OnClickListener {

    /**
     * Stateless object; assigning it to several views is harmless.
     */
    override fun onClick(v: View?) {
        // Don't do anything.
    }
}
