/*
 * Runs a page where the user types an amount on an on-screen keypad, adds a message, sees each
 * group member's share and swipes to save. onViewCreated fills the fields from the expense when
 * editing, or from expenseToGroup when adding with one. It then wires the text watcher, keypad and
 * swipe listeners so that every input change runs amountChanged, which recomputes the share text,
 * the back flag and whether the swipe button is enabled. save reads the amount in cents and the
 * message and passes them to the page. Focus on the amount field goes through a private view
 * object that shows or hides the keypad, after a dialog first when members are editable.
 */
package fi.op.android.lompsa.page.paymentgroups

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fi.op.android.lompsa.R
import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.pagecontent.PageContent
import fi.op.android.lompsa.widget.LompsaCurrencyEditTextContainer
import fi.op.android.lompsa.widget.LompsaEditText
import fi.op.android.lompsa.widget.LompsaImageView
import fi.op.android.lompsa.widget.LompsaSwipeButton
import fi.op.android.lompsa.widget.LompsaTextView
import fi.op.android.lompsa.widget.LompsaVKB
import fi.op.android.lompsa.widget.PDialog
import o.CurrencyFormatter
import o.Layout
import o.Expense
import o.ExpenseToGroup
import o.GroupInfo
import o.GroupMember
import o.MemberListAdapter
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Content for Group Payment Creation page: the amount (typed on the page's keyboard), the
 * message and the members who share the expense; a swipe saves it through the page
 * (AddExpenseToGroupPage.saveExpense for a new expense, updateExpense for a shown one).
 */
@Layout(R.layout.content_group_payment_creation)
class GroupPaymentCreationContent(
        private val addPage: AddExpenseToGroupPage,
        var paymentGroup: GroupInfo,
        private val expense: Expense,
        private val addition: Boolean,
        private val expenseToGroup: ExpenseToGroup?) : PageContent(addPage) {

    /**
     * canEditMembers is true only when editing an existing expense (addition is false). The hint
     * methods only show or hide the keypad container, and the member callbacks do nothing.
     */
    private val groupPaymentCreationView: GroupPaymentCreationView = object : GroupPaymentCreationView {
        override fun canEditMembers(): Boolean {
            return !addition
        }

        override fun showFieldHint() {
            mKeyboardContainer.visibility = View.VISIBLE
        }

        override fun hideFieldHint() {
            mKeyboardContainer.visibility = View.GONE
        }

        override fun editMember(item: GroupMember) {
        }

        override fun removeMember(item: GroupMember) {
        }
    }

    /**
     * These lateinit views are read from onViewCreated on, so each must be set before then or the
     * first access throws UninitializedPropertyAccessException.
     */
    lateinit var mPaymentInfoContainer: ConstraintLayout
    lateinit var mLompsaVKB: LompsaVKB
    lateinit var mKeyboardContainer: ConstraintLayout
    lateinit var lompsaCurrencyEditTextContainer: LompsaCurrencyEditTextContainer
    lateinit var mImageParent: ConstraintLayout
    lateinit var mInfoImage: LompsaTextView
    lateinit var mImage: LompsaImageView
    lateinit var mMessageView: LompsaTextView
    lateinit var mMessageEditView: LompsaEditText
    lateinit var mLompsaSwipeButton: LompsaSwipeButton
    lateinit var mPaymentMethod: ConstraintLayout
    lateinit var mSharePerPerson: LompsaTextView
    lateinit var mPaymentOption: LompsaTextView
    lateinit var mPaymentSharesEdit: LompsaImageView

    /** True while the user has typed something that a back press would lose. */
    var isBackAllowed = false

    override fun onViewCreated(rootView: View) {
        super.onViewCreated(rootView)
        // Keeps the inner edit text so the focus dialog's cancel action can later clear its focus.
        lompsaCurrencyEditText = lompsaCurrencyEditTextContainer.editText
        lompsaCurrencyEditText.onFocusChangeListener = FocusChangeListener(this)
        // Stored amounts are in cents, so 1250 shows as 12.5. When adding without expenseToGroup,
        // both fields stay empty.
        if (!addition) {
            lompsaCurrencyEditTextContainer.editText.setValue(expense.amount.toDouble() / 100.0)
            mMessageEditView.setText(expense.name)
        } else if (expenseToGroup != null) {
            lompsaCurrencyEditTextContainer.editText.setValue(expenseToGroup.amount / 100.0)
            mMessageEditView.setText(expenseToGroup.message)
        }
        // One watcher serves both fields, so a change to either the amount or the message
        // refreshes the share text, the back flag and the swipe button.
        val inputWatcher = object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                amountChanged()
            }
        }
        lompsaCurrencyEditTextContainer.editText.addTextChangedListener(inputWatcher)
        mMessageEditView.addTextChangedListener(inputWatcher)
        mLompsaVKB.setKeyEventListener(object : LompsaVKB.KeyListener {
            override fun onDigit(digit: String) {
                // The keypad appends to the end of the text, so digits 1, 2, 5 build "125".
                lompsaCurrencyEditTextContainer.editText.append(digit)
                amountChanged()
            }

            override fun onContinue() {
                mKeyboardContainer.visibility = View.GONE
            }

            override fun onBack() {
                val text = lompsaCurrencyEditTextContainer.editText.text
                // Deletes only the last character. On an empty field it just recomputes.
                if (text != null && text.isNotEmpty()) {
                    text.delete(text.length - 1, text.length)
                }
                amountChanged()
            }
        })
        mLompsaSwipeButton.setOnActiveListener(object : LompsaSwipeButton.SwipeListener {
            override fun onSwiped() {
            }

            // Saving happens when the swipe becomes active. Swipe progress and completion are
            // ignored.
            override fun onActive() {
                save()
            }

            override fun onSwipeProgress(progress: Float) {
            }
        })
        // The list is horizontal. bindGroup runs last so that the first amountChanged already sees
        // the prefilled amount and message.
        mGroupMembersList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        bindGroup(paymentGroup)
    }

    /** Shows the group's members and what each one's share of the amount would be. */
    fun bindGroup(group: GroupInfo) {
        // The group is stored before amountChanged runs because that method divides by
        // paymentGroup.members.
        paymentGroup = group
        mGroupMembersList.adapter = MemberListAdapter(group.members, context,
                object : MemberListAdapter.OnMemberClickListener {
                    override fun onMemberClick(member: GroupMember) {
                    }
                })
        amountChanged()
    }

    /** The amount typed, in cents. */
    fun amountInCents(): BigInteger {
        val text = lompsaCurrencyEditTextContainer.editText.text.toString()
        // BigDecimal.valueOf uses the double's shortest decimal form, so 12.345 becomes exactly
        // 1234.500 after the multiply, and HALF_UP rounds it to 1235 cents.
        return BigDecimal.valueOf(lompsaCurrencyEditTextContainer.editText.parseValue(text))
                .multiply(BigDecimal(100)).setScale(0, java.math.RoundingMode.HALF_UP).toBigInteger()
    }

    private fun amountChanged() {
        val amount = amountInCents()
        // A null member list counts as zero members.
        val members = paymentGroup.members?.size ?: 0
        // Back is flagged as losing input when the amount is above zero or the message has
        // non-blank text.
        isBackAllowed = amount.signum() > 0 || mMessageEditView.text.toString().isNotBlank()
        // For example, 1000 cents shared by 3 members gives 10.0 / 3 = 3.333…, formatted by
        // CurrencyFormatter with a euro sign appended. With zero members the text is blank, so
        // there is no division by zero.
        mSharePerPerson.text = if (members > 0) {
            CurrencyFormatter.format(amount.toDouble() / 100.0 / members) + " \u20ac"
        } else {
            ""
        }
        // The swipe button is enabled only when the amount is above zero.
        mLompsaSwipeButton.isEnabled = amount.signum() > 0
    }

    private fun save() {
        val amount = amountInCents()
        val message = mMessageEditView.text.toString()
        // A new expense is saved into paymentGroup. An edit goes through updateExpense, which
        // takes no group.
        if (addition) {
            addPage.saveExpense(paymentGroup, null, amount, message, null)
        } else {
            addPage.updateExpense(amount, message, null)
        }
    }

    fun onPaymentImageClicked() {
    }

    /**
     * Swaps the read-only message label for the editable field and focuses it so typing can start
     * at once.
     */
    fun onMessageClicked() {
        mMessageView.visibility = View.GONE
        mMessageEditView.visibility = View.VISIBLE
        mMessageEditView.requestFocus()
    }

    /**
     * Opens the keypad directly, without the focus dialog.
     */
    fun onPaymentEditSharesClicked() {
        mKeyboardContainer.visibility = View.VISIBLE
    }

    /**
     * Clearing the text goes through amountChanged, which refreshes the share text and the swipe
     * button for the empty field.
     */
    fun onPaymentAmountDeleteClicked() {
        lompsaCurrencyEditTextContainer.editText.setText("")
        amountChanged()
    }


    /**
     * Set in onViewCreated to the container's edit text.
     */
    lateinit var lompsaCurrencyEditText: View

    /**
     * Gets a horizontal LinearLayoutManager in onViewCreated, and its adapter is replaced on each
     * bindGroup.
     */
    lateinit var mGroupMembersList: RecyclerView

    /**
     * The private wrappers below route every call through groupPaymentCreationView, so the nested
     * listener classes reach the keypad toggles and the edit permission through this content.
     */
    interface GroupPaymentCreationView {
        fun canEditMembers(): Boolean
        fun showFieldHint()
        fun hideFieldHint()
        fun editMember(item: GroupMember)
        fun removeMember(item: GroupMember)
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

    private fun editMember(item: GroupMember) {
        groupPaymentCreationView.editMember(item)
    }

    private fun removeMember(item: GroupMember) {
        groupPaymentCreationView.removeMember(item)
    }

    private class FocusChangeListener(private val view: GroupPaymentCreationContent) : View.OnFocusChangeListener {

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            // When editing an existing expense, gaining focus first shows a dialog. Accept opens
            // the keypad. Cancel clears focus, which calls this listener again with hasFocus false
            // and hides the keypad. Otherwise focus shows or hides the keypad directly.
            if (this.view.canEditMembers() && hasFocus) {
                val builder = PDialog.builder(Pivo.getMainActivity())
                builder.title = builder.context.getString(R.string.pd_amount_title)
                builder.body = builder.context.getString(R.string.pd_amount_message)
                builder.acceptText = builder.context.getString(R.string.pd_amount_positive)
                builder.acceptListener = RetryClickListener()
                builder.cancelText = builder.context.getString(R.string.pd_cancel_negative)
                builder.cancelListener = object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // The onClick parameter shadows the name view, so the qualified this is
                        // needed to reach the content rather than the clicked view.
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

        /**
         * Inner, so it reaches the outer listener's content reference and opens the keypad on
         * accept.
         */
        private inner class RetryClickListener : View.OnClickListener {
            override fun onClick(view: View) {
                this@FocusChangeListener.view.showFieldHint()
            }
        }
    }

    /**
     * Each action asks for confirmation through a dialog only when members are editable. Otherwise
     * it calls the content's callback at once.
     */
    inner class MemberActionListener internal constructor() {

        fun onEdit(item: GroupMember) {
            // Fails early when the member's user or phone number is not loaded
            item.user.phoneNumber
            if (canEditMembers()) {
                val builder = PDialog.builder(Pivo.getMainActivity())
                builder.title = builder.context.getString(R.string.pd_edit_member_title)
                builder.body = builder.context.getString(R.string.pd_amount_message)
                builder.acceptText = builder.context.getString(R.string.pd_edit_member_positive)
                builder.acceptListener = View.OnClickListener { editMember(item) }
                builder.cancelText = builder.context.getString(R.string.pd_cancel_negative)
                // On cancel, notifyDataSetChanged rebinds every row of the member list.
                builder.cancelListener = View.OnClickListener {
                    val groupMembersAdapter = mGroupMembersList.adapter
                    groupMembersAdapter?.notifyDataSetChanged()
                }
                builder.show()
            } else {
                editMember(item)
            }
        }

        fun onRemove(item: GroupMember) {
            // Fails early when the member's user or phone number is not loaded
            item.user.phoneNumber
            if (canEditMembers()) {
                val builder = PDialog.builder(Pivo.getMainActivity())
                builder.title = builder.context.getString(R.string.pd_remove_member_title)
                builder.body = builder.context.getString(R.string.pd_amount_message)
                builder.acceptText = builder.context.getString(R.string.pd_remove_member_positive)
                builder.acceptListener = View.OnClickListener { removeMember(item) }
                builder.cancelText = builder.context.getString(R.string.pd_cancel_negative)
                // Same as in onEdit: cancel rebinds every row of the member list.
                builder.cancelListener = View.OnClickListener {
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
     * Returning false from onCreateActionMode makes Android abort starting the action mode, so the
     * other callbacks are not reached through a mode this callback started.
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
