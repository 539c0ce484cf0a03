/*
 * Wraps a result callback. On success, the first cached GroupInfo whose key matches the given
 * entry takes that entry's data, value and extra. A ReadElementEvent is then dispatched and the
 * response is passed on, while failures go straight to the receiver.
 */
package encoder

import fi.op.android.lompsa.data.BaseResponse

class CustomAttributeMergeCallback(
    private val encoder: CustomAttributeEncoder,
    private val o: GroupInfo,
    private val receiver: ServiceCallbacks.ResultCallback
) : ServiceCallbacks.ResultCallback {
    override fun onSuccess(response: BaseResponse) {
        // The !! throws if items was never loaded, so this callback needs a prior read.
        val data = encoder.items!! as List<GroupInfo>
        // Copies the new values onto the first entry with the same key
        for (i in data) {
            if (i.key == o.key) {
                i.data = o.data
                i.value = o.value
                i.extra = o.extra
                break
            }
        }
        // Dispatched whether or not any key matched.
        ResponseDispatcher.dispatch(ReadElementEvent(null))
        receiver.onSuccess(response)
    }

    override fun onFailure(e: ServiceError) {
        receiver.onFailure(e)
    }

    override fun onComplete() {
        // No cleanup needed
    }
}
