/*
 * Shows a payment group's member-selection content in a scroll-locked, dimmed page and keeps that
 * content in step with the group. onViewCreated builds a GroupMemberSelectionContent from the
 * constructor's group and expenses and adds it to the root container. An update event for the same
 * group id replaces the paymentGroup field and rebuilds the content's selected contacts from the
 * new member list. ResponseCallback reacts to an API reply: on success it posts a group-updated
 * event, hides the loader, goes back, and then warns about any outsider members with a dialog that
 * copies the invite text built from paymentGroup.
 */
package fi.op.android.lompsa.page.paymentgroups

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import fi.op.android.lompsa.R
import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.data.BaseResponse
import fi.op.android.lompsa.page.Page
import fi.op.android.lompsa.pagecontent.PageContent
import fi.op.android.lompsa.widget.LompsaTextView
import fi.op.android.lompsa.widget.PDialog
import fi.op.android.lompsa.widget.PToast
import common.Contact
import common.PageNavigator
import core.ApiClient
import core.AppConfig
import core.UserSession
import o.AnalyticsTracker
import common.AnalyticsKeys
import o.ApiError
import o.Layout
import o.EventBus
import o.Expense
import o.ExpenseToGroup
import o.GroupEvents
import o.GroupInfo
import o.GroupMember
import o.PaymentGroupResponse
import org.greenrobot.eventbus.Subscribe

@Layout(R.layout.page_create_group)
class AddMemberFlowPage(
    context: Context,
    var paymentGroup: GroupInfo,
    var expensesData: List<Expense>?,
    var expenseToGroup: ExpenseToGroup?
) : Page(context) {

    /**
     * Assigned in onViewCreated and read by the update-event handler, so it must be set before any
     * such event is handled.
     */
    lateinit var groupMemberSelectionContent: GroupMemberSelectionContent

    // region Views

    lateinit var mAddMemberTitle: LompsaTextView

    lateinit var mRootContainer: FrameLayout

    // endregion Views

    // region Lifecycle

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        setScrollLocked(true)
        setBackgroundDimFactor(0.8f)

        // The content gets this page as its host, together with the group and expenses the page
        // was built with.
        groupMemberSelectionContent = GroupMemberSelectionContent(this, paymentGroup, expensesData)
        setContent(groupMemberSelectionContent)
    }

    // endregion

    // region Ui

    fun setContent(content: PageContent) {
        // The content must also be a View, or this cast throws. It is added to fill the container,
        // and it is initialized only after it is attached.
        mRootContainer.addView(content as View,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT))
        content.initialize()
    }

    // endregion Ui

    // region Event Handlers

    fun onCloseClicked() {
        onBackPressed()
    }

    // endregion Event Handlers

    // region Callbacks

    @Subscribe
    fun onWSPaymentGroupUpdatedEvent(paymentGroupUpdatedEvent: GroupEvents.WSPaymentGroupUpdatedEvent) {
        // Events for other groups are ignored by comparing ids.
        if (paymentGroupUpdatedEvent.paymentGroup.id != paymentGroup.id) return
        paymentGroup = paymentGroupUpdatedEvent.paymentGroup
        val content = groupMemberSelectionContent
        val updatedGroup = paymentGroup

        // Deselect the previously selected contacts before rebuilding them from the updated group
        for (contact in content.selectedContacts) {
            // Contacts are removed from the selector before the list is cleared, so that the
            // selector and selectedContacts stay matched.
            content.paymentContactSelector.contactsSelector.removeContact(contact)
        }
        content.selectedContacts.clear()
        content.paymentGroup = updatedGroup

        // Add every member except the current user; outsiders are added disabled
        content.paymentGroup.members?.forEach { member ->
            if (member.user.phoneNumber != UserSession.getInstance().profile.phoneNumber) {
                // The display name is picked in order. For example, firstNames ["Anna","Maria"]
                // with lastName "Virta" gives "Anna Virta". Without both of those it falls back to
                // name, and without name to the phone number.
                val name = if (member.user.firstNames?.get(0) != null && member.user.lastName != null) {
                    "${member.user.firstNames?.get(0)} ${member.user.lastName}"
                } else if (member.user.name != null) {
                    member.user.name.toString()
                } else {
                    member.user.phoneNumber
                }
                val contact = Contact(name, member.user.phoneNumber)
                // Outsider members are still listed but marked not selectable.
                if (member.type != null && member.type == GroupMember.MemberType.OUTSIDER.type) {
                    contact.selectable = false
                }
                content.selectedContacts.add(contact)
                content.addContactToAdapter(contact)
            }
        }
        // The adapter is refreshed once, after all contacts have been added.
        content.memberAdapter?.notifyDataSetChanged()
    }

    override fun onBackPressed(): Boolean {
        // Always reports the back press as handled after navigating back.
        PageNavigator.goBack()
        return true
    }

    override fun hasCloseButton(): Boolean {
        return true
    }

    class ResponseCallback internal constructor(private val page: AddMemberFlowPage) : ApiClient.Callback {
        override fun onComplete() {

        }

        override fun onSuccess(baseResponse: BaseResponse) {
            // Assumes every successful reply here is a PaymentGroupResponse; any other type makes
            // the cast throw.
            val response = baseResponse as PaymentGroupResponse
            EventBus.post(GroupEvents.GroupUpdatedEvent(response.group))
            page.hideLoader()
            PageNavigator.goBack()
            // The warning runs after navigating back and takes its member list from the response,
            // not from the page's field.
            showOutsiderWarning(page, response.group.members)
        }

        override fun onError(apiError: ApiError) {
            // Errors only hide the loader and go back, so no outsider warning is shown.
            page.hideLoader()
            PageNavigator.goBack()
        }
    }

    private class CopyInviteListener(private val page: AddMemberFlowPage) : View.OnClickListener {
        override fun onClick(v: View) {
            val clipboard = page.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            // The clip text is the invite-message resource formatted with the invite link id and
            // the API base URL, in that order.
            val clip = ClipData.newPlainText(page.context.resources.getString(R.string.res_group_invite_message_title),
                    formatString(page, page.paymentGroup.inviteLink?.id, AppConfig.apiBaseUrl))
            clipboard.setPrimaryClip(clip)

            val copyInviteToast = PToast.builder(Pivo.getMainActivity())
            copyInviteToast.text = copyInviteToast.context.getString(R.string.res_invite_code_clipboard_copied_toast)
            copyInviteToast.show()

            // The copy is recorded for analytics after the toast is shown.
            AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.INVITE_EVENT,
                    AnalyticsKeys.INVITE_ACTION,
                    AnalyticsKeys.COPY_INVITE)
        }
    }

    /**
     * Used as the dialog's cancel action, where nothing beyond the dialog's own handling is
     * needed.
     */
    private class NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {

        }
    }

    companion object {
        fun showOutsiderWarning(page: AddMemberFlowPage, members: List<GroupMember>?) {
            // The dialog is shown if at least one member has the outsider type; a null or empty
            // list shows nothing.
            var isOutsiderPresent = false
            members?.forEach {
                if (it.type != null && it.type == GroupMember.MemberType.OUTSIDER.type) {
                    isOutsiderPresent = true
                }
            }
            if (isOutsiderPresent) {
                val dialog = PDialog.builder(Pivo.getMainActivity())
                dialog.title = dialog.context.getString(R.string.res_invite_code_outsider_dialog_title)
                dialog.body = dialog.context.getString(R.string.res_invite_code_outsider_dialog_message)
                val copyListener = CopyInviteListener(page)
                dialog.acceptText = dialog.context.getString(R.string.res_payment_done_invite_code_copy)
                dialog.acceptListener = copyListener
                val cancelListener = NoOpClickListener()
                dialog.cancelText = dialog.context.getString(R.string.cancel)
                dialog.cancelListener = cancelListener
                dialog.show()
            }
        }

        private fun formatString(page: AddMemberFlowPage, vararg values: Any?): String {
            // The values are spread as format arguments to the string resource.
            return page.context.resources.getString(R.string.res_invite_message, *values)
        }
    }
    // endregion
}
