/*
 * Keeps a reference to the purchase manager but ignores every response, error and completion.
 */
package o

import fi.op.android.lompsa.data.BaseResponse

internal class EmptySessionCallback(private val encoder: ServiceLocator.PurchaseManager) : RequestClient.ResponseListener {
    override fun onResponse(response: BaseResponse) {
    }

    override fun onError(service: RequestError) {
    }

    override fun onComplete() {
    }
}
