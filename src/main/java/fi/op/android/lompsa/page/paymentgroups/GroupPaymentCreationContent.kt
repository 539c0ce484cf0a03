package fi.op.android.lompsa.page.paymentgroups

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fi.op.android.lompsa.R
import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.widget.PDialog
import o.GroupMemberAdapter
import o.GroupMemberItem

/**
 * Content for Group Payment Creation page
 */
class GroupPaymentCreationContent(private val groupPaymentCreationView: GroupPaymentCreationView) {

    /**
     * This must be assigned before the focus dialog's cancel button is pressed, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var lompsaCurrencyEditText: View

    /**
     * This is read only when a member dialog is cancelled, and it must be assigned by then.
     */
    lateinit var mGroupMembersList: RecyclerView

    interface GroupPaymentCreationView {
        fun canEditMembers(): Boolean
        fun showFieldHint()
        fun hideFieldHint()
        fun editMember(item: GroupMemberItem)
        fun removeMember(item: GroupMemberItem)
    }

    private fun canEditMembers(): Boolean {
        return groupPaymentCreationView.canEditMembers()
    }

    private fun showFieldHint() {
        groupPaymentCreationView.showFieldHint()
    }

    private fun hideFieldHint() {
        groupPaymentCreationView.hideFieldHint()
    }

    private fun editMember(item: GroupMemberItem) {
        groupPaymentCreationView.editMember(item)
    }

    private fun removeMember(item: GroupMemberItem) {
        groupPaymentCreationView.removeMember(item)
    }

    private class FocusChangeListener(private val view: GroupPaymentCreationContent) : View.OnFocusChangeListener {

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            // When members can be edited, focusing the amount field asks for confirmation first.
            // The hint then shows only after the positive button is pressed.
            if (this.view.canEditMembers() && hasFocus) {
                // The dialog is built on the application context, not on an activity.
                val builder = PDialog.newBuilder(Pivo.appContext())
                builder.dialogTitle = builder.context.getString(R.string.pd_amount_title)
                builder.message = builder.context.getString(R.string.pd_amount_message)
                builder.positiveText = builder.context.getString(R.string.pd_amount_positive)
                builder.positiveListener = RetryClickListener()
                builder.negativeText = builder.context.getString(R.string.pd_cancel_negative)
                builder.negativeListener = object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Clearing focus calls onFocusChange again with hasFocus false, so
                        // cancelling the dialog also hides the hint.
                        this@FocusChangeListener.view.lompsaCurrencyEditText.clearFocus()
                    }
                }
                builder.show()
            } else if (hasFocus) {
                this.view.showFieldHint()
            } else {
                this.view.hideFieldHint()
            }
        }

        private inner class RetryClickListener : View.OnClickListener {
            override fun onClick(view: View) {
                this@FocusChangeListener.view.showFieldHint()
            }
        }
    }

    inner class MemberActionListener internal constructor() : GroupMemberAdapter.OnMemberActionListener {

        override fun onEdit(item: GroupMemberItem) {
            // Fails early when the member's user or phone number is not loaded
            item.user.phoneNumber
            // Editable members need confirmation through a dialog before the edit is passed on.
            // Otherwise the edit goes through at once.
            if (canEditMembers()) {
                val builder = PDialog.newBuilder(Pivo.appContext())
                builder.dialogTitle = builder.context.getString(R.string.pd_edit_member_title)
                builder.message = builder.context.getString(R.string.pd_amount_message)
                builder.positiveText = builder.context.getString(R.string.pd_edit_member_positive)
                builder.positiveListener = View.OnClickListener { editMember(item) }
                builder.negativeText = builder.context.getString(R.string.pd_cancel_negative)
                builder.negativeListener = View.OnClickListener {
                    // Cancelling rebinds every row so the list again shows the members unchanged.
                    // A null adapter is skipped.
                    val groupMembersAdapter = mGroupMembersList.adapter
                    groupMembersAdapter?.notifyDataSetChanged()
                }
                builder.show()
            } else {
                editMember(item)
            }
        }

        override fun onRemove(item: GroupMemberItem) {
            // Fails early when the member's user or phone number is not loaded
            item.user.phoneNumber
            // This works like onEdit but for removal: the dialog is shown only when members can be
            // edited, and removal otherwise happens at once.
            if (canEditMembers()) {
                val builder = PDialog.newBuilder(Pivo.appContext())
                builder.dialogTitle = builder.context.getString(R.string.pd_remove_member_title)
                builder.message = builder.context.getString(R.string.pd_amount_message)
                builder.positiveText = builder.context.getString(R.string.pd_remove_member_positive)
                builder.positiveListener = View.OnClickListener { removeMember(item) }
                builder.negativeText = builder.context.getString(R.string.pd_cancel_negative)
                builder.negativeListener = View.OnClickListener {
                    val groupMembersAdapter = mGroupMembersList.adapter
                    groupMembersAdapter?.notifyDataSetChanged()
                }
                builder.show()
            } else {
                removeMember(item)
            }
        }
    }

    /**
     * Returning false from onCreateActionMode aborts the action mode, so its menu is never shown
     * and the other callbacks are not reached.
     */
    class ActionModeCallback internal constructor() : ActionMode.Callback {

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {
        }
    }
}
