package fi.op.android.lompsa.page.paymentgroups

import android.view.View

/**
 * NoOp ClickListener B.
 */
internal object GroupPaymentsNoOpClickListenerB : View.OnClickListener {

    /**
     * Holds no state; every click is received and has no effect.
     */
    override fun onClick(view: View?) {
        // No operation.
    }
}
