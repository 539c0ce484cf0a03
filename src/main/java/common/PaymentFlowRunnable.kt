/*
 * Runnable that holds a flow handler plus a nullable title, subtitle, body, token, reference and
 * item list, and on run builds a payment flow page with the application context and shows it.
 */
package common

import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.page.PaymentFlowPage

internal class PaymentFlowRunnable(
    private val handler: PaymentFlowRequest.Handler,
    private val title: String?,
    private val subtitle: String?,
    private val body: String?,
    private val token: String?,
    private val reference: String?,
    private val items: List<*>?,
) : Runnable {
    override fun run() {
        val paymentPage = PaymentFlowPage(Pivo.app(), handler, title, subtitle, body, token, reference, items)
        PageNavigator.showPage(paymentPage)
    }
}
