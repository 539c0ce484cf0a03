/*
 * start runs one request and stores the payload of the OsVersionResponse as items before calling
 * dispatch. Errors go to dispatchError. onSuccess posts the event without an error and onError
 * posts it with one, and reset clears items.
 */
package o

import fi.op.android.lompsa.data.BaseResponse
import o.ServiceRequest.ResponseListener

/**
 * Loads its items with a single request and posts a [ReportEvent] with the outcome.
 */
open class ReportEncoder : SessionEncoderBase() {
    final override fun onSuccess(response: BaseResponse) {
        EventBus.post(ReportEvent(null))
    }

    final override fun onError(error: ServiceError) {
        EventBus.post(ReportEvent(error))
    }

    final override fun reset() {
        if (items != null) {
            items = null
        }
    }

    final override fun start(any: Any?) {
        val listener = object : ResponseListener {
            override fun onSuccess(response: BaseResponse) {
                val installerResponse = response as OsVersionResponse
                // Replaced before dispatch so that anything reacting to the outcome sees the new
                // payload.
                items = installerResponse.payload
                dispatch(response)
            }

            override fun onError(error: ServiceError) {
                dispatchError(error)
            }

            override fun onComplete() {
            }
        }

        val request = ImageRequest()
        RequestRunner.execute(request, listener)
    }
}
