/*
 * start posts a PeekEvent and then runs one files request. On success it rebuilds items as payload
 * files under one header row, followed by system files under another, stores the response's count,
 * refreshes the menu page if one is registered, and calls dispatch. Errors go to dispatchError.
 * filterItems, findPayload and findController read items directly, so they need a finished load;
 * while items is null their cast fails.
 */
package o

import fi.op.android.lompsa.R
import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.data.BaseResponse
import fi.op.android.lompsa.page.MenuPage
import o.ServiceRequest.ResponseListener

/**
 * Loads the file items, grouped under header rows, and posts a [FileEvent] with the outcome.
 */
open class FilesPayloadEncoder : SessionEncoderBase() {

    /**
     * Set from the response on each successful load, not from the size of items.
     */
    @JvmField
    var count = 0

    final override fun onSuccess(response: BaseResponse) {
        EventBus.post(FileEvent(null))
    }

    final override fun onError(error: ServiceError) {
        EventBus.post(FileEvent(error))
    }

    final override fun reset() {
        if (items != null) {
            items = null
        }
    }

    /**
     * Keeps list order. Payload and detail rows pass when their own kind is in kinds. PID, stream,
     * controller and header rows have no kind of their own and pass only when kinds contains 1.
     * Rows of any other type never pass. Example: kinds [2] keeps only payload or detail rows of
     * kind 2 and drops every header row.
     */
    fun filterItems(kinds: List<Int>): List<Any> {
        val filtered = ArrayList<Any>()

        (items as List<Any>).forEach { item ->

            when (item) {
                is PaymentPayload -> {
                    kinds.run {
                        if (this.contains(item.kind)) {
                            filtered.add(item)
                        }
                    }
                }
                is PaymentDetails -> {
                    kinds.run {
                        if (this.contains(item.kind)) {
                            filtered.add(item)
                        }
                    }
                }
                is PidItem -> {
                    kinds.run {
                        if (this.contains(1)) {
                            filtered.add(item)
                        }
                    }
                }
                is StreamItem -> {
                    kinds.run {
                        if (this.contains(1)) {
                            filtered.add(item)
                        }
                    }
                }
                is ControllerItem -> {
                    kinds.run {
                        if (this.contains(1)) {
                            filtered.add(item)
                        }
                    }
                }
                is HeaderItem -> {
                    kinds.run {
                        if (this.contains(1)) {
                            filtered.add(item)
                        }
                    }
                }
            }
        }
        return filtered
    }

    /**
     * Returns the first payload row whose name equals id, or null if none matches. The return
     * inside the inline forEach leaves the whole method at that first match.
     */
    fun findPayload(id: String): PaymentPayload? {
        var ret: PaymentPayload? = null

        (items as List<Any>).forEach { item ->
            when (item) {
                is PaymentPayload -> {
                    if (item.name == id) {
                        ret = item
                        return ret
                    }
                }
            }
        }
        return ret
    }

    fun findController(name: String): ControllerItem? {
        var controller: ControllerItem? = null

        (items as List<Any>).forEach { item ->
            when (item) {
                is ControllerItem -> {
                    if (item.name == name) {
                        controller = item
                        return controller
                    }
                }
            }
        }
        return controller
    }

    final override fun start(any: Any?) {
        EventBus.post(PeekEvent())

        val listener = object : ResponseListener {
            override fun onSuccess(response: BaseResponse) {
                val installerResponse = response as InstallerResponse

                // Because of the empty-list fallback below, items is a mutable list on every path,
                // so the system rows can be appended to it.
                items = FileFilter.filter(installerResponse.files, true)

                if (items != null && (items as List<Any>).isNotEmpty()) {
                    val headerItem = HeaderItem().apply {
                        title = Pivo.appContext().getString(R.string.topic_payload_files)
                    }
                    // Header row above the items
                    (items as MutableList<Any?>).add(0, headerItem)
                } else {
                    items = ArrayList<Any>()
                }

                // Example: two payload files and one system file give [payload header, file, file,
                // system header, file]. With no payload files the list starts at the system
                // header.
                val systemItems = FileFilter.filter(installerResponse.headers, false)

                if (systemItems.isNotEmpty()) {
                    val headerItem = HeaderItem().apply {
                        title = Pivo.appContext().getString(R.string.topic_system_files)
                    }
                    // Header row above the items
                    systemItems.add(0, headerItem)
                    (items as MutableList<Any?>).addAll(systemItems)
                }

                count = installerResponse.count

                val page: MenuPage? = ServiceLocator.get(MenuPage::class.java)
                page?.menu?.refresh()

                (items as List<Any>).size

                dispatch(response)
            }

            override fun onError(error: ServiceError) {
                dispatchError(error)
            }

            override fun onComplete() {
            }
        }

        val request = FilesRequest()
        RequestRunner.execute(request, listener)
    }

}
