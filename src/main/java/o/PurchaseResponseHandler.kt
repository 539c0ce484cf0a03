package o

import com.facebook.react.bridge.UiThreadUtil
import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.data.BaseResponse
import fi.op.android.lompsa.data.enums.ServiceError
import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page

/**
 * Handles the payment-request response. It fills in request defaults, then either opens the accept
 * page or reports a purchase failure.
 */
class PurchaseResponseHandler(
    private val encoder: PurchaseManager
) : ServiceRequest.ResponseListener {

    override fun onComplete() {
        // nothing to do when the request finishes
    }

    override fun onSuccess(response: BaseResponse) {
        // Any other response type makes this cast throw. Every later step reads the response back
        // through encoder.paymentResponse.
        encoder.paymentResponse = response as PaymentRequestResponse
        val purchaseMade =
            encoder.paymentResponse.payments.isNotEmpty()
        // When the recipient's name is null or empty, the manager's default display name is used
        // instead.
        if (encoder.paymentResponse.request.recipient.name.isNullOrEmpty()) {
            encoder.paymentResponse.request.recipient.displayName =
                encoder.defaultDisplayName
        }
        // Only request type 2 supplies a return URL and a notify setting. A notifyAllowed of 1
        // turns on clearTask.
        if (encoder.paymentResponse.request.type.toInt() == 2) {
            encoder.returnUrl =
                encoder.paymentResponse.request.returnUrl
            encoder.clearTask =
                encoder.paymentResponse.request.notifyAllowed == 1
        }
        if (purchaseMade) {
            encoder.acceptPage = Pivo2AcceptP2PPaymentRev3Page(
                Pivo.currentContext(),
                encoder.paymentResponse,
                true,
                object : AcceptPageListener {

                    // Set once the user accepts or picks an account, so that onClosed does not
                    // finish the payment a second time.
                    var handled = false

                    override fun onAccepted(icsExists: Boolean) {
                        encoder.finishPayment(true)
                        handled = true
                    }

                    override fun onAccountSelected(response: AccountBalance) {
                        if (response.clearCached == true) {
                            encoder.cachedAccount =
                                null
                        }
                        encoder.selectAccount(response, true)
                        handled = true
                    }

                    override fun onClearTaskChanged(needClearTask: Boolean) {
                        encoder.clearTask = needClearTask
                    }

                    override fun onShown() {
                    }

                    // Closing the page without a choice still finishes the payment. The page
                    // reference is cleared in both cases.
                    override fun onClosed() {
                        if (!handled) {
                            encoder.finishPayment(true)
                        }
                        encoder.acceptPage = null
                    }
                })
            PurchaseSessionEvent.push(encoder.acceptPage)
        } else {
            // The response holds no payments, so purchaseFailed is shown on the UI thread.
            UiThreadUtil.runOnUiThread(
                ServiceErrorNotifier(
                    ServiceError.purchaseFailed
                )
            )
        }
    }

    override fun onError(service: ErrorResponse) {
        UiThreadUtil.runOnUiThread(
            ServiceErrorNotifier(
                ServiceError.purchaseFailed
            )
        )
    }
}
