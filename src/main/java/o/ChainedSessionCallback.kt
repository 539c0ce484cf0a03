/*
 * Records the user's name from a user-data response into a new pending writer on the purchase
 * manager. It then forwards every response, error and completion to the optional next listener.
 */
package o

import fi.op.android.lompsa.data.BaseResponse

class ChainedSessionCallback(private val encoder: ServiceLocator.PurchaseManager, private val next: RequestClient.ResponseListener?) : RequestClient.ResponseListener {
    override fun onResponse(response: BaseResponse) {
        val userData = response as UserDataResponse
        encoder.pendingWriter = UserInfo()
        encoder.pendingWriter?.name = userData.user.name
        next?.onResponse(response)
    }

    override fun onError(service: RequestError) {
        next?.onError(service)
    }

    override fun onComplete() {
        next?.onComplete()
    }
}
