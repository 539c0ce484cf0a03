/*
 * Click handler that reports PAYMENT_CANCELED to its verification result listener on any click,
 * passing null for both remaining result arguments.
 */
package common

import android.view.View
import fi.op.android.lompsa.page.payment.PaymentVerificationPage

internal class CancelPaymentClickListener(
    private val listener: PaymentVerificationPage.ResultListener,
) : View.OnClickListener {
    override fun onClick(view: View) {
        listener.onResult(
            PaymentVerificationPage.ResultListener.Result.PAYMENT_CANCELED,
            null,
            null,
        )
    }
}
