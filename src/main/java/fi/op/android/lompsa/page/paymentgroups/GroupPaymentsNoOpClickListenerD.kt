package fi.op.android.lompsa.page.paymentgroups

import android.view.View

/**
 * No-op ClickListener D.
 */
internal object GroupPaymentsNoOpClickListenerD : View.OnClickListener {

    /**
     * Clicks are accepted and ignored; nothing on the page changes.
     */
    override fun onClick(v: View?) {
        // Don't do anything.
    }
}
