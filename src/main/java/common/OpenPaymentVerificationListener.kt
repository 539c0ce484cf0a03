/*
 * Click handler that builds a fresh payment verification page from its stored context, nullable
 * payment id and result listener, then pushes it through the page navigator.
 */
package common

import android.content.Context
import android.view.View
import fi.op.android.lompsa.page.payment.PaymentVerificationPage

internal class OpenPaymentVerificationListener(
    private val context: Context,
    private val paymentId: String?,
    private val listener: PaymentVerificationPage.ResultListener,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val verificationPage = PaymentVerificationPage(context, paymentId, listener)
        PageNavigator.push(verificationPage)
    }
}
