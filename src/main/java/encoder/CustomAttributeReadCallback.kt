/*
 * On success, stores the InstallIdResponse data as the encoder's items and calls encode with an
 * empty BaseResponse. On failure, the error is handed to encodeError.
 */
package encoder

import fi.op.android.lompsa.data.BaseResponse

class CustomAttributeReadCallback internal constructor(private val encoder: CustomAttributeEncoder) :
    ServiceCallbacks.ResultCallback {
    override fun onSuccess(response: BaseResponse) {
        val r = response as InstallIdResponse
        encoder.items = r.data as ArrayList<Any?>?
        encoder.encode(BaseResponse())
    }

    override fun onFailure(e: ServiceError) {
        encoder.encodeError(e)
    }

    override fun onComplete() {
        // No cleanup needed
    }
}
