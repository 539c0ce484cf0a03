/*
 * Runnable that opens a transaction details page for the holder's payment and applies its
 * background. It then refreshes the page 300 ms later through a Handler bound to the current
 * thread's looper.
 */
package common

import android.os.Handler
import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page
import kotlin.math.abs

internal class ShowPaymentPageRunnable(
    private val holder: PaymentHolder,
) : Runnable {
    override fun run() {
        val payment: OPayment = holder.payment
        // Type 1 amounts are forced negative, so 25 and -25 both become -25; this changes the held
        // payment itself.
        if (payment.type == 1) {
            payment.amount = abs(payment.amount) * -1
        }
        val page = P2PTransactionDetails2Page(Pivo.app(), payment, true)
        PageNavigator.openPage(page)
        page.applyBackground()
        Handler().postDelayed(ShowDetailsRunnable(page), 300L)
    }
}
