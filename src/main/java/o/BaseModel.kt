/*
 * Tracks one asynchronous request through a WAITING, RUNNING, READY or FAILED state. start moves
 * to RUNNING and calls the subclass's process, which later reports back through onSuccess or
 * onFailure. Those set READY or FAILED before handing off to handleResponse or handleError. cancel
 * calls reset and then returns the state to WAITING.
 */
package o

import fi.op.android.lompsa.data.BaseResponse

abstract class BaseModel<T, K> {
    enum class State {
        WAITING,
        RUNNING,
        READY,
        FAILED
    }

    @JvmField
    protected var state: State = State.WAITING

    @JvmField
    var result: K? = null

    public fun getState(): State {
        return state
    }

    public fun getResult(): K? {
        return result
    }

    public fun start(arg: T) {
        // A second start while RUNNING is dropped, so at most one request runs per model. A start
        // from READY or FAILED runs again.
        if (state == State.RUNNING) {
            return
        }
        state = State.RUNNING

        process(arg)
    }

    fun onSuccess(result: BaseResponse?) {
        // The state is set before the handler runs, so a handler already sees READY.
        // NotificationsModel.onSearchResult depends on this.
        state = State.READY

        handleResponse(result)
    }

    fun onFailure(error: ApiError?) {
        state = State.FAILED

        handleError(error)
    }

    public fun cancel() {
        reset()
        state = State.WAITING
    }

    /**
     * Sends the request (core.ApiClient): its answer goes to onSuccess, an error to onFailure, on the
     * main looper. For process() of models whose handleResponse reads the answer.
     */
    protected fun send(request: core.ApiClient.ApiRequest) {
        core.ApiClient.send(request, object : core.ApiClient.Callback {
            override fun onSuccess(response: BaseResponse?) {
                this@BaseModel.onSuccess(response)
            }

            override fun onError(error: ApiError?) {
                onFailure(error)
            }

            override fun onComplete() {
            }
        })
    }

    protected abstract fun process(arg: T)

    protected abstract fun handleResponse(result: BaseResponse?)

    protected abstract fun handleError(error: ApiError?)

    protected abstract fun reset()
}
