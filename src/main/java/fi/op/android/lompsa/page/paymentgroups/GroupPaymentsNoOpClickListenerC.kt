package fi.op.android.lompsa.page.paymentgroups

import android.view.View

/**
 * NoOp ClickListener C.
 */
internal object GroupPaymentsNoOpClickListenerC : View.OnClickListener {

    /**
     * No fields, so the single object can be shared by any view.
     */
    override fun onClick(view: View?) {
        // No operation.
    }
}
