/*
 * Loads a list through a ListRequest and reports progress as events. A payload first dispatches a
 * RingReadEvent and then sends the request. On success the sanitized payload replaces items before
 * encode runs, and a failure goes to encodeError. handleResponse dispatches a RemainingBytesEvent
 * with null, and handleError dispatches one that carries the error.
 */
package encoder

import fi.op.android.lompsa.data.BaseResponse

open class ApplicationExitInfoEncoder :
    BaseEncoder<Any?, Any?>() {
    final override fun handleResponse(response: BaseResponse) {
        ResponseDispatcher.dispatch(RemainingBytesEvent(null))
    }

    final override fun handleError(e: ServiceError) {
        ResponseDispatcher.dispatch(RemainingBytesEvent(e))
    }

    final override fun reset() {
        // Clearing items to null marks the list as not loaded.
        if (items != null) {
            items = null
        }
    }

    final override fun onPayload(data: Any?) {
        ResponseDispatcher.dispatch(RingReadEvent())
        ServiceRequester.request(ListRequest(),
            object : ServiceCallbacks.RequestCallback {
                override fun onSuccess(response: BaseResponse) {
                    val r = response as ScheduledExecutorResponse
                    // A fresh list is created on each success, so entries from an earlier load are
                    // dropped rather than merged.
                    items = ArrayList<Any?>()
                    val list = Sanitizer.sanitize(r.payload, false)
                    // An empty sanitized result still leaves items as an empty list, not null.
                    if (list.size > 0) {
                        (items as MutableList<Any?>).addAll(list)
                    }
                    (items as MutableList<Any?>).size
                    encode(response)
                }

                override fun onFailure(e: ServiceError) {
                    encodeError(e)
                }

                override fun onComplete() {
                    // No cleanup needed
                }
            })
    }
}
