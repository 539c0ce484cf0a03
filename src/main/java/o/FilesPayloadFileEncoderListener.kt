/*
 * Handles the result of a load request: on success it casts the response to
 * LogDataCollectionState, makes it the encoder's items and calls dispatch. On error it calls
 * dispatchError. Each path calls the static trace first.
 */
package o

import fi.op.android.lompsa.data.BaseResponse
import o.ServiceRequest.ResponseListener

/**
 * Stores the loaded state in [FilesPayloadFileEncoder] and passes the outcome on.
 */
internal class FilesPayloadFileEncoderListener(private val encoder: FilesPayloadFileEncoder) : ResponseListener {

    override fun onSuccess(response: BaseResponse) {
        FilesPayloadFileEncoder.trace()

        // Stored before dispatch so that anything reacting to it reads the new state.
        encoder.items = response as LogDataCollectionState

        FilesPayloadFileEncoder.trace()
        (encoder.items as LogDataCollectionState).report.files.size

        encoder.dispatch(response)
    }

    override fun onError(error: ServiceError) {
        FilesPayloadFileEncoder.trace()

        encoder.dispatchError(error)
    }

    override fun onComplete() {
    }

}
