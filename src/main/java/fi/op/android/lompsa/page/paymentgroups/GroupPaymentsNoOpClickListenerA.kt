package fi.op.android.lompsa.page.paymentgroups

import android.view.View

/**
 * No-op ClickListener A.
 */
internal object GroupPaymentsNoOpClickListenerA : View.OnClickListener {

    /**
     * Stateless singleton, so one shared instance can serve every view.
     */
    override fun onClick(v: View?) {
        // Don't do anything.
    }
}
