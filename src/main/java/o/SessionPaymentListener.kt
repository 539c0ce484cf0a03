/*
 * Reacts to the accept page. Closing pops the top page and cancelling clears the stored page.
 * Confirming sends a payment request to the payment's endpoint with its status and message, plus
 * the callback's title.
 */
package o

internal class SessionPaymentListener(val owner: SessionPaymentCallback, private val provider: PaymentDataResponse) : PaymentPageListener {
    override fun onClose(z: Boolean) {
        Navigator.closeTopPage()
    }

    override fun onReady() {
    }

    override fun onCancel() {
        owner.apply {
            owner.acceptPage = null
        }
    }

    override fun onConfirm(confirmation: PaymentConfirmation) {
        val debitCardRequestData: PaymentSession = DebitCardRequestData()
        debitCardRequestData.status = provider.payment.status
        debitCardRequestData.message = provider.payment.message
        debitCardRequestData.title = owner.title
        RequestSender.send(PaymentRequest(provider.payment.endpoint, debitCardRequestData), SessionPaymentResultCallback(this))
    }

    override fun onFlag(z: Boolean) {
        // The flag is written on the purchase manager, two levels up through owner.
        owner.owner.paymentFlag = z
    }
}
