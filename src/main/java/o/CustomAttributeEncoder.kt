package o

import fi.op.android.lompsa.data.BaseResponse
import o.ServiceRequest.ResultListener
import o.SessionEncoderBase.State

/**
 * Keeps the loaded payment groups in memory and applies group updates to them.
 */
class CustomAttributeEncoder : SessionEncoderBase() {
    /**
     * Holds update events that arrive before the groups are ready and loaded. applyUpdate,
     * updateGroup and deleteGroup add to it; nothing here reads it back.
     */
    private val pendingEvents = ArrayList<PaymentGroupUpdatedEvent>()

    /**
     * Observers get a StateEvent either way. A null error means success, and the same event is
     * posted later whenever the cached list changes.
     */
    override fun onSuccess(resp: BaseResponse) {
        EventBus.post(StateEvent(null))
    }

    override fun onError(e: ServiceError) {
        EventBus.post(StateEvent(e))
    }

    /**
     * A null items list counts as "not loaded", so after this the update methods queue events
     * instead of applying them.
     */
    override fun reset() {
        if (items != null) {
            items = null
        }
    }

    /**
     * Loads the payment groups. The argument is not used.
     *
     * @param any
     */
    public override fun start(any: Any?) {
        // The read listener receives this encoder, and the argument to start is ignored.
        RequestRunner.execute(LoadRequest(), CustomAttributeReadListener(this))
    }

    /**
     * The group is only cached from the service response, never from the argument. onComplete is
     * not passed on to listener.
     */
    fun addGroup(paymentGroup: GroupInfo, listener: ResultListener) {
        val listenerAdapter = object : ResultListener {
            override fun onSuccess(response: BaseResponse) {
                val groupResponse = response as GroupResponse
                // Precondition: items is loaded when the response arrives. The non-null cast
                // throws otherwise.
                val match = (items as List<GroupInfo>).indexOfFirst { it.groupId == groupResponse.paymentGroup.groupId }

                if (match == -1) {
                    // Add new group only if it was not found from the locally cached items.
                    (items as MutableList<GroupInfo>?)?.add(0, groupResponse.paymentGroup)
                    EventBus.post(StateEvent(null))
                }

                // The caller is told of success whether or not the group was inserted.
                listener.onSuccess(response)
            }

            override fun onError(e: ServiceError) {
                listener.onError(e)
            }

            override fun onComplete() {
            }
        }

        val request = PaymentGroupRequest(paymentGroup)
        RequestRunner.execute(request, listenerAdapter)
    }

    /**
     * If the id appears more than once, only the last match is removed. Unlike deleteGroup, this
     * works in any state and posts a StateEvent.
     */
    fun removeGroup(groupId: String) {
        // Removes group from local store (cache/memory) without notifying the service.
        val group = (items as List<GroupInfo>?)?.lastOrNull { it.groupId == groupId }

        if (group != null) {
            (items as MutableList<GroupInfo>?)?.remove(group)
            EventBus.post(StateEvent(null))
        }
    }

    /**
     * Returns the last match, or null when nothing matches or items is not loaded.
     */
    fun findGroup(groupId: String?): GroupInfo? {
        val group = (items as List<GroupInfo>?)?.lastOrNull { it.groupId == groupId } ?: return null
        return group
    }

    /**
     * This only adds. If the group is already cached, nothing changes and no event is posted.
     */
    fun applyUpdate(websocketPaymentGroupUpdated: PaymentGroupUpdatedEvent) {
        // Apply only when ready and loaded; otherwise keep the event as pending.
        if (currentState() == State.READY && items != null) {
            val groupIndex = (items as MutableList<GroupInfo>).indexOfFirst { it.groupId == websocketPaymentGroupUpdated.paymentGroup.groupId }
            if (groupIndex == -1) {
                // Group was not found in cache/memory. Add it and post an event.
                (items as MutableList<GroupInfo>).add(0, websocketPaymentGroupUpdated.paymentGroup)
                EventBus.post(GroupAddedEvent(websocketPaymentGroupUpdated.paymentGroup))
            }
        } else {
            // Not ready yet. Collect the event as pending.
            pendingEvents.add(websocketPaymentGroupUpdated)
        }
    }

    /**
     * This only replaces the first match. An unknown group is ignored, not added.
     */
    fun updateGroup(websocketPaymentGroupUpdated: PaymentGroupUpdatedEvent) {
        // Apply only when ready and loaded; otherwise keep the event as pending.
        if (currentState() == State.READY && items != null) {
            val groupIndex = (items as MutableList<GroupInfo>).indexOfFirst { it.groupId == websocketPaymentGroupUpdated.paymentGroup.groupId }
            if (groupIndex > -1 && (items as List<GroupInfo>).size >= groupIndex) {
                // Group was found in cache/memory. Replace it and post an event.
                (items as MutableList<GroupInfo>).set(groupIndex, websocketPaymentGroupUpdated.paymentGroup)
                EventBus.post(GroupUpdatedEvent(websocketPaymentGroupUpdated.paymentGroup))
            }
        } else {
            // Not ready yet. Collect the event as pending.
            pendingEvents.add(websocketPaymentGroupUpdated)
        }
    }

    /**
     * This removes only the first match. An unknown group is ignored.
     */
    fun deleteGroup(websocketPaymentGroupUpdated: PaymentGroupUpdatedEvent) {
        // Apply only when ready and loaded; otherwise keep the event as pending.
        if (currentState() == State.READY && items != null) {
            val groupIndex = (items as MutableList<GroupInfo>).indexOfFirst { it.groupId == websocketPaymentGroupUpdated.paymentGroup.groupId }
            if (groupIndex > -1 && (items as List<GroupInfo>).size >= groupIndex) {
                // Group was found in cache/memory. Delete it and post an event.
                (items as MutableList<GroupInfo>).removeAt(groupIndex)
                EventBus.post(GroupRemovedEvent(websocketPaymentGroupUpdated.paymentGroup))
            }
        } else {
            // Not ready yet. Collect the event as pending.
            pendingEvents.add(websocketPaymentGroupUpdated)
        }
    }

    companion object {
        @JvmStatic
        fun createExpense(
                groupId: String,
                expenseId: String,
                expenseCreationData: ExpenseCreationData,
                taskCallbackListener: ResultListener
        ) {
            val listener = object : ResultListener {
                override fun onSuccess(response: BaseResponse) {
                    val expenseResponse = response as ExpenseResponse
                    // Bus subscribers see the new expense before the caller's callback runs. The
                    // cached groups are left untouched.
                    EventBus.post(ExpenseEvent(expenseResponse.expense))
                    taskCallbackListener.onSuccess(expenseResponse)
                }

                override fun onError(e: ServiceError) {
                    taskCallbackListener.onError(e)
                }

                override fun onComplete() {
                    taskCallbackListener.onComplete()
                }
            }

            val request = CreateExpenseRequest(groupId, expenseId, expenseCreationData)
            RequestRunner.execute(request, listener)
        }
    }
}
