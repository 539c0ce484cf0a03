package o

import fi.op.android.lompsa.data.BaseResponse

/**
 * Stores the new session id on the manager, then passes every callback on to the optional
 * receiver.
 */
internal class ForwardingReceiver(
    private val encoder: PurchaseManager,
    private val receiver: ServiceRequest.ResponseListener?
) : ServiceRequest.ResponseListener {

    override fun onSuccess(response: BaseResponse) {
        val sessionResponse = response as SessionResponse

        val sessionInfo = SessionInfo()
        // A fresh SessionInfo replaces the previous one before the receiver sees the response.
        encoder.sessionInfo = sessionInfo
        sessionInfo.id = sessionResponse.session.id
        this.receiver?.onSuccess(response)
    }

    override fun onError(service: ErrorResponse) {
        this.receiver?.onError(service)
    }

    override fun onComplete() {
        this.receiver?.onComplete()
    }
}
