package fi.op.android.lompsa.page.paymentgroups

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import butterknife.BindView
import butterknife.OnClick
import fi.op.android.lompsa.R
import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.data.BaseResponse
import fi.op.android.lompsa.page.Page
import fi.op.android.lompsa.pagecontent.PageContent
import fi.op.android.lompsa.widget.LompsaTextView
import fi.op.android.lompsa.widget.PDialog
import fi.op.android.lompsa.widget.PToast
import common.Analytics
import common.ApiError
import common.ApiRequest
import common.ClipboardEvents
import common.ContactItem
import common.EventBus
import common.Expense
import common.ExpenseGroup
import common.FlowController
import o.GroupInfo
import common.GroupMember
import common.GroupMember.Role
import common.GroupUpdated
import common.LayoutResource
import common.PaymentGroupResponse
import common.PaymentGroupUpdatedEvent
import common.Subscribe
import common.UrlConfig
import common.UserController

@LayoutResource(
    id = R.layout.page_create_group
)
class AddMemberFlowPage(
    context: Context,
    var paymentGroup: GroupInfo,
    var expensesData: List<Expense>?,
    var expenseToGroup: ExpenseGroup?
) : Page(context) {

    lateinit var groupMemberSelectionContent: GroupMemberSelectionContent

    // region Views

    @BindView
    lateinit var mAddMemberTitle: LompsaTextView

    @BindView
    lateinit var mRootContainer: FrameLayout

    // endregion Views

    // region Lifecycle

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        setScrollLocked(true)
        setBackgroundDimFactor(0.8f)

        // Must run before any PaymentGroupUpdatedEvent is handled, since the handler reads this
        // lateinit field.
        groupMemberSelectionContent = GroupMemberSelectionContent(this, paymentGroup, expensesData)
        setContent(groupMemberSelectionContent)
    }

    // endregion

    // region Ui

    fun setContent(content: PageContent) {
        // The content must also be a View, or the cast throws; onAttached runs only after it is in
        // the hierarchy.
        mRootContainer.addView(content as View,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT))
        content.onAttached()
    }

    // endregion Ui

    // region Event Handlers

    @OnClick
    fun onCloseClicked() {
        onBackPressed()
    }

    // endregion Event Handlers

    // region Callbacks

    @Subscribe
    fun onWSPaymentGroupUpdatedEvent(paymentGroupUpdatedEvent: PaymentGroupUpdatedEvent) {
        // The page's own group is replaced first because CopyInviteListener later reads the invite
        // code from page.paymentGroup, not from the content.
        paymentGroup = paymentGroupUpdatedEvent.paymentGroup
        val content = groupMemberSelectionContent
        val updatedGroup = paymentGroup

        // Deselect the previously selected contacts before rebuilding them from the updated group
        for (contact in content.selectedContacts) {
            // Each old selection is reported to the listener before the list is cleared, so the
            // list is never changed while being iterated.
            content.paymentContactSelector.selectionListener?.onContactDeselected(contact)
        }
        content.selectedContacts.clear()
        content.paymentGroup = updatedGroup
        content.updateViews()

        // Add every member except the current user; outsiders are added disabled
        content.paymentGroup.members?.forEach { member ->
            if (member.user.phoneNumber != UserController.getInstance().userProfile.phoneNumber) {
                // Prefers the first entry of firstNames plus lastName, e.g. ["Anna", "Maria"] and
                // "Virtanen" give "Anna Virtanen", then displayName, then the phone number.
                val name = if (member.user.firstNames?.get(0) != null && member.user.lastName != null) {
                    "${member.user.firstNames?.get(0)} ${member.user.lastName}"
                } else if (member.user.displayName != null) {
                    member.user.displayName.toString()
                } else {
                    member.user.phoneNumber
                }
                val contact = ContactItem(name, member.user.phoneNumber)
                // Outsiders stay in selectedContacts but are disabled, so they show as members
                // that cannot be toggled.
                if (member.role != null && member.role == Role.OUTSIDER.type) {
                    contact.enabled = false
                }
                content.selectedContacts.add(contact)
                content.addContact(contact)
            }
        }
        // The adapter is refreshed once, after all contacts are added.
        content.membersAdapter?.notifyDataSetChanged()
    }

    /**
     * Back always ends the whole flow and reports the press as handled.
     */
    override fun onBackPressed(): Boolean {
        FlowController.finishFlow()
        return true
    }

    override fun isCloseable(): Boolean {
        return true
    }

    override fun getPageType(): Int {
        return 0
    }

    /**
     * Success and error both restore the decor and end the flow; only success posts the update and
     * may warn about outsiders.
     */
    class ResponseCallback internal constructor(private val page: AddMemberFlowPage) : ApiRequest.Callback {
        override fun onComplete() {

        }

        override fun onSuccess(baseResponse: BaseResponse) {
            val response = baseResponse as PaymentGroupResponse
            // The group update is posted before the flow finishes.
            EventBus.post(GroupUpdated(response.paymentGroup))
            page.setHasDecor()
            FlowController.finishFlow()
            // The dialog is built on Pivo.get(), so it does not depend on this page still being
            // shown after finishFlow.
            showOutsiderWarning(page, response.paymentGroup.members)
        }

        override fun onError(apiError: ApiError) {
            page.setHasDecor()
            FlowController.finishFlow()
        }
    }

    private class CopyInviteListener(private val page: AddMemberFlowPage) : View.OnClickListener {
        override fun onClick(v: View) {
            val clipboard = page.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            val clip = ClipData.newPlainText(page.context.resources.getString(R.string.res_group_invite_message_title),
                    formatString(page, page.paymentGroup.inviteCode, UrlConfig.getBaseUrl()))
            clipboard.primaryClip = clip

            val copyInviteToast = PToast.make(Pivo.get())
            copyInviteToast.message = copyInviteToast.context.getString(R.string.res_invite_code_clipboard_copied_toast)
            copyInviteToast.show()

            Analytics.getInstance().logEvent(ClipboardEvents.screen,
                    ClipboardEvents.action,
                    ClipboardEvents.label)
        }
    }

    private class NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {

        }
    }

    companion object {
        /**
         * Null or empty members show nothing, and any number of outsiders shows a single dialog.
         */
        fun showOutsiderWarning(page: AddMemberFlowPage, members: List<GroupMember>?) {
            var isOutsiderPresent = false
            members?.forEach {
                if (it.role != null && it.role == Role.OUTSIDER.type) {
                    isOutsiderPresent = true
                }
            }
            if (isOutsiderPresent) {
                val dialog = PDialog.create(Pivo.get())
                dialog.title = dialog.context.getString(R.string.res_invite_code_outsider_dialog_title)
                dialog.message = dialog.context.getString(R.string.res_invite_code_outsider_dialog_message)
                val copyListener = CopyInviteListener(page)
                dialog.positiveText = dialog.context.getString(R.string.res_payment_done_invite_code_copy)
                dialog.positiveListener = copyListener
                val cancelListener = NoOpClickListener()
                dialog.negativeText = dialog.context.getString(R.string.cancel)
                dialog.negativeListener = cancelListener
                dialog.show()
            }
        }

        /**
         * Values fill res_invite_message in order, invite code first, then base URL.
         */
        private fun formatString(page: AddMemberFlowPage, vararg values: Any?): String {
            return page.context.resources.getString(R.string.res_invite_message, *values)
        }
    }
    // endregion
}
