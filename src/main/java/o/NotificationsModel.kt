/*
 * Fetches unread notifications as a BaseModel and answers connection lookups by casting result to
 * NotificationsResponse. process sends NotificationsRequest("unread") and routes its callbacks
 * into BaseModel.onSuccess and onFailure. Those set the state and call handleResponse or
 * handleError, and both post a NotificationsEvent. A search that arrives before the state is READY
 * is queued in pendingNames. handleResponse replays the queue once the state is READY.
 */
package o

import fi.op.android.lompsa.data.BaseResponse
import fi.op.android.lompsa.page.MenuPage

open class NotificationsModel : BaseModel<Any?, Any?>() {
    companion object {
        private var tagValue: String = "NotificationsModel"

        @JvmStatic
        fun tag(): String {
            return tagValue
        }
    }

    // Names whose connection is opened once the notifications have been loaded
    private val pendingNames: MutableList<String?> = ArrayList()

    final override fun process(arg: Any?) {
        val collector: Registrar.ListenerCollector =
            object : Registrar.ListenerCollector {
                override fun onSuccess(result: BaseResponse?) {
                    this@NotificationsModel.onSuccess(result)
                }

                override fun onFailure(error: ApiError?) {
                    this@NotificationsModel.onFailure(error)
                }

                override fun onCancel() { // ignore
                }
            }

        ApiClient.send(NotificationsRequest("unread"), collector)
    }

    final override fun handleResponse(_unread: BaseResponse?) {
        // By now BaseModel has set READY, so onSearchResult opens the connection instead of adding
        // to pendingNames again. Otherwise the loop over pendingNames would modify the list it is
        // iterating. onSearchResult runs before remove, so it still finds the connection. Each
        // matching connection is then dropped from the list.
        if (pendingNames.isNotEmpty()) {
            for (name in pendingNames) {
                val iterator = (result as NotificationsResponse).data.connections.iterator()
                while (iterator.hasNext()) {
                    val c = iterator.next()
                    if (c.name.equals(name)) {
                        onSearchResult(name)
                        iterator.remove()
                    }
                }
            }
            // Clearing the list means each queued name is replayed once.
            pendingNames.clear()
        }
        EventDispatcher.post(NotificationsEvent())
    }

    final override fun handleError(error: ApiError?) {
        EventDispatcher.post(NotificationsEvent(error))
    }

    /**
     * Once result is null, the guarded lookups return null and startConnection does nothing until
     * the next response.
     */
    final override fun reset() {
        if (result != null) {
            result = null
        }
    }

    /**
     * Returns the first connection whose name equals address and has metadata, copying only the
     * non-null metadata fields. It returns null when there is no response or no match.
     */
    fun findConnectionInfo(address: String?): ConnectionInfo? {
        var `val`: ConnectionInfo? = null

        if (result == null || (result as NotificationsResponse).data == null) {
            return `val`
        } else {
            for (c in (result as NotificationsResponse).data.connections) {
                if (c.name.equals(address) && c.metadata != null) {
                    `val` = ConnectionInfo()
                    c.metadata.first?.let {
                        `val`.tag = it
                    }
                    c.metadata.second?.let {
                        `val`.second = it
                    }
                    c.metadata.third?.let {
                        `val`.result = it
                    }
                    break
                }
            }
        }
        return `val`
    }

    fun findResultByMetadataKey(key: String?): String? {
        if (result == null || (result as NotificationsResponse).data == null) {
            return null
        } else {
            for (c in (result as NotificationsResponse).data.connections) {
                if (c.metadata != null) {
                    if (c.metadata.key.equals(key)) {
                        return c.name
                    }
                }
            }
        }
        return null
    }

    /**
     * Every connection with a matching name is opened, not just the first, and the name is passed
     * as the page.
     */
    fun startConnection(name: String?) {
        if (result == null || (result as NotificationsResponse).data == null) {
            return
        } else {
            for (c in (result as NotificationsResponse).data.connections) {
                if (c.name.equals(name)) {
                    openConnection(c.address, name)
                }
            }
        }
    }

    /**
     * Navigation happens even when clientId is empty. The request's outcome is discarded, because
     * both callbacks only call tag().
     */
    fun openConnection(clientId: String?, page: String?) { // open page
        if (!page.isNullOrEmpty()) {
            PageRegistry.get(
                MenuPage::class.java
            ).navigator.navigate(page)
        }

        if (clientId.isNullOrEmpty()) {
            return
        }
        val collector: Registrar.ListenerCollector =
            object : Registrar.ListenerCollector {
                override fun onSuccess(result: BaseResponse?) {
                    tag()
                }

                override fun onFailure(error: ApiError?) {
                    tag()
                }

                override fun onCancel() { // ignore
                }
            }

        ApiClient.send(OpenConnectionRequest(clientId), collector)
    }

    fun findConnectionByAddress(clientId: String?): Connection? {
        var `val`: Connection? = null

        // This has no null check, unlike the lookups above, so result must already hold a
        // response.
        for (c in (result as NotificationsResponse).data.connections) {
            if (c.address.equals(clientId)) {
                `val` = c
                break
            }
        }
        return `val`
    }

    fun findConnectionByName(clientId: String?): Connection? {
        var `val`: Connection? = null

        for (c in (result as NotificationsResponse).data.connections) {
            if (c.name != null && c.name.equals(clientId)) {
                `val` = c
                break
            }
        }
        return `val`
    }

    /**
     * Called while RUNNING, for example, the name is queued and later replayed by handleResponse.
     * Once READY, the first connection with that name is opened, and its address is passed as both
     * the client id and the page.
     */
    fun onSearchResult(name: String?) {
        if (state != BaseModel.State.READY) {
            pendingNames.add(name)
            return
        }

        if (result == null || (result as NotificationsResponse).data == null) {
            return
        } else {
            var client: Connection? = null
            for (c in (result as NotificationsResponse).data.connections) {
                if (c.name.equals(name)) {
                    client = c
                    break
                }
            }
            if (client != null) {
                openConnection(client.address, client.address)
            }
        }
    }
}
