/*
 * Wraps a result callback so that a successful response first looks up the cached GroupInfo whose
 * key equals name. It dispatches a ReadHeaderEvent for that entry, or null when none matches, and
 * then forwards the response. Failures pass through unchanged.
 */
package encoder

import fi.op.android.lompsa.data.BaseResponse

class CustomAttributeWriteCallback(
    private val encoder: CustomAttributeEncoder,
    private val name: String?,
    private val receiver: ServiceCallbacks.ResultCallback
) : ServiceCallbacks.ResultCallback {
    override fun onSuccess(response: BaseResponse) {
        val data = encoder.items as List<GroupInfo>?
        var target: GroupInfo? = null
        // Picks the last entry whose key matches the name
        if (data != null) {
            for (i in data) {
                if (i.key == name) {
                    target = i
                }
            }
        }
        ResponseDispatcher.dispatch(if (target != null) ReadHeaderEvent(target) else null)
        receiver.onSuccess(response)
    }

    override fun onFailure(e: ServiceError) {
        receiver.onFailure(e)
    }

    override fun onComplete() {
        // No cleanup needed
    }
}
