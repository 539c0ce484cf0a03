/*
 * Turns a payment-data response into the P2P accept page. It stamps the constructor's status,
 * message and title onto the payment, resets its state to 0, stores the new page on the purchase
 * manager and opens it. Errors show a dialog with the server's text, or fixed strings when the
 * server sends none.
 */
package o

import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.data.BaseResponse
import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page
import fi.op.android.lompsa.widget.PDialog

/**
 * owner and title are public because SessionPaymentListener reads them after the page is
 * confirmed.
 */
internal class SessionPaymentCallback(val owner: ServiceLocator.PurchaseManager, private val status: Int, private val message: String, val title: String) : RequestClient.ResponseListener {
    override fun onResponse(response: BaseResponse) {
        val provider = response as PaymentDataResponse
        provider.payment.status = status
        provider.payment.message = message
        provider.payment.title = title
        provider.payment.state = 0
        owner.also {
            // The page is stored before it is opened, so SessionPaymentListener.onCancel can later
            // clear it through owner.
            it.acceptPage = Pivo2AcceptP2PPaymentRev3Page(Pivo.appContext(), provider.payment, SessionPaymentListener(this, provider))
        }

        Navigator.openPage(owner.acceptPage)
    }

    override fun onError(service: RequestError) {
        if (service.error != null) {
            PDialog.create(Pivo.appContext()).apply {
                if (!service.error.title.isNullOrEmpty()) {
                    title = service.error.title
                }
                if (!service.error.message.isNullOrEmpty()) {
                    message = service.error.message
                }
                positiveText = context.getString(2131886319)
                listener = null
                show()
            }
        } else {
            PDialog.create(Pivo.appContext()).apply {
                title = context.getString(2131886080)
                message = context.getString(2131886470)
                positiveText = context.getString(2131886319)
                listener = null
                show()
            }
        }
    }

    override fun onComplete() {
    }
}
