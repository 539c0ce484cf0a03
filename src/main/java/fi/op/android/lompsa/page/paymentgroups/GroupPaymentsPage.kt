/*
 * Shows one payment group as a page: a colored header, the member strip and the group's expense
 * list, with routes to the rename, add-member, invite, add-expense and delete flows. Loading
 * starts in onViewCreated. There, loadGroupHeader fetches the group into mPaymentGroup and then
 * calls updateMembersView, which picks one of three layouts by member count and calls loadExpenses
 * to fill the RecyclerView. mPaymentGroup is lateinit, so handlers that read it need a successful
 * load or a group event first. An optional pendingExpense carries an expense waiting to be added;
 * its state decides which dialogs appear and how back behaves. EventBus handlers reload the header
 * when the group or its expenses change.
 */
package fi.op.android.lompsa.page.paymentgroups

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import common.AnalyticsKeys
import common.AvatarColors
import common.DisplayUtils
import o.CurrencyFormatter
import o.AnalyticsTracker
import o.Layout
import o.Expense
import o.ExpenseListResponse
import o.ExpenseToGroup
import o.GroupEvents
import o.GroupInfo
import o.GroupIconPicker
import common.ExpenseAdapter
import o.GroupMember
import o.GroupModel
import o.MemberListAdapter
import o.NotificationContent
import o.OptionList
import o.OptionsSheet
import o.PaymentGroupResponse
import common.PageNavigator
import common.ServiceLocator
import common.ViewAnimations
import core.ApiClient
import core.UserSession
import fi.op.android.lompsa.R
import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.data.BaseResponse
import fi.op.android.lompsa.page.Page
import fi.op.android.lompsa.widget.LompsaDefaultButton
import fi.op.android.lompsa.widget.LompsaEditText
import fi.op.android.lompsa.widget.LompsaImageView
import fi.op.android.lompsa.widget.LompsaTextView
import fi.op.android.lompsa.widget.PDialog
import o.ApiError
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import kotlin.math.roundToInt

/**
 * paymentGroupId identifies the group in every request and filters the websocket events. action is
 * a one-shot command consumed by handleAction. pendingExpense, when non-null, is handed on to the
 * add-member and add-expense pages.
 */
@Layout(2131558539)
open class GroupPaymentsPage @JvmOverloads constructor(
    context: Context,
    private val paymentGroupId: String,
    private var expenseIdToShow: String = "",
    private var action: String = "",
    private var pendingExpense: ExpenseToGroup? = null) : Page(context) {

    lateinit var mGroupName: LompsaTextView

    lateinit var mGroupIcon: GroupAvatarView

    lateinit var mInfoText: LompsaTextView

    lateinit var mInfoTextTitle: LompsaTextView

    lateinit var mAddGroupMembersIcon: LompsaImageView

    lateinit var mAddGroupMembersIconEmpty: LompsaImageView

    lateinit var mAddGroupMembersHeaderIcon: LompsaImageView

    lateinit var mAddGroupMembersIconExpanded: LompsaImageView

    lateinit var mAddGroupMembersTextExpanded: LompsaTextView

    lateinit var mAddMembers: ConstraintLayout

    lateinit var mGroupOptions: LompsaImageView

    lateinit var mIllustration: LompsaImageView

    lateinit var mShowMembers: ConstraintLayout

    lateinit var mGroupHeader: ConstraintLayout

    /**
     * Vertical expense list. Its adapter is created on the first updateExpenses call and reused
     * afterwards.
     */
    lateinit var groupExpenseList: RecyclerView

    /**
     * Container around the action button. It is enabled only in the layout for more than one
     * member, and handleAction checks it before adding an expense.
     */
    lateinit var mButtonContainer: ConstraintLayout

    lateinit var mActionButton: LompsaDefaultButton

    /**
     * Horizontal member list shown inside the expanded members panel.
     */
    lateinit var mExpandedGroupMemberList: RecyclerView

    lateinit var mEmptyStateContainer: ScrollView

    lateinit var mInviteMembers: ConstraintLayout

    lateinit var mGroupMembersExpanded: ConstraintLayout

    lateinit var mMembersInviteTextExpanded: LompsaTextView

    lateinit var mMembersInviteIconExpanded: LompsaImageView

    lateinit var inviteMember: LompsaTextView

    lateinit var addMembersText: LompsaTextView

    lateinit var mInviteMembersIcon: LompsaImageView

    /**
     * Collapsed avatar strip, filled by setupMembersContainer.
     */
    lateinit var groupMembersContainer: GroupMembersContainerView

    lateinit var mGroupDetailSeletor: LompsaImageView

    /**
     * Pull-to-refresh is switched off by updateMembersView; its spinner is cleared in
     * onGroupFetchEvent.
     */
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Assigned only when groupExpenseList has no adapter yet; later updates go through the list's
     * own adapter.
     */
    private lateinit var expensesListAdapter: ExpenseAdapter

    /**
     * Re-bound to a freshly inflated field each time showRenameDialog runs.
     */
    lateinit var mGroupNameEditText: LompsaEditText

    /**
     * The rename dialog returned by show(); its accept button is enabled or disabled as the name
     * field changes.
     */
    lateinit var mAccountEditDialog: PDialog

    /**
     * Current group state. It is set from the header response, a fetch event or a websocket
     * update, and edited in place by rename and icon changes before refreshGroup sends it.
     */
    lateinit var mPaymentGroup: GroupInfo

    /**
     * Options sheet, rebuilt on every updateMembersView pass, so onOptionsClicked only works after
     * the first pass.
     */
    lateinit var bottomSheetFragment: OptionsSheet

    /**
     * Set to true whenever the group has at most one member.
     */
    private var membersPromptShown = false

    /**
     * Last expense list from loadExpenses. It is empty until the first response and kept as it is
     * if a later request fails. It feeds the analytics states, the delete dialog and the
     * add-member page.
     */
    var expensesData: List<Expense> = emptyList()

    override fun getScrollDirection(): Page.ScrollDirection = Page.ScrollDirection.RIGHT_TO_LEFT

    /**
     * Two loads start here. loadGroupHeader requests the group directly behind the loader, while
     * GroupModel is separately asked to fetch the group's details.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        setScrollLocked(true)
        loadGroupHeader()
        ServiceLocator.get(GroupModel::class.java).fetchGroupDetails(paymentGroupId)
    }

    /**
     * Redraws the page from mPaymentGroup. It first recolors the header and builds the options
     * sheet; then the member count chooses a layout. Exactly one member shows the add and invite
     * prompts. More than one shows members and expenses and handles any pending expense. Anything
     * else, meaning zero, shows the empty illustration. members must be non-null here, since the
     * size checks use !!.
     */
    private fun updateMembersView() {
        groupNameSetup()
        val createGroups = ArrayList<Any>()
        val groupName = NotificationContent()
        groupName.title = context.getString(R.string.set_group_name_button)
        groupName.icon = context.getDrawable(R.drawable.ic_icons_edit_group_name)
        createGroups.add(groupName)
        val groupMembers = NotificationContent()
        groupMembers.title = context.getString(R.string.edit_group_members_button)
        groupMembers.icon = context.getDrawable(R.drawable.ic_icons_edit_group_member)
        createGroups.add(groupMembers)
        val invite = NotificationContent()
        invite.title = context.getString(R.string.invite_group_members_button)
        invite.icon = context.getDrawable(R.drawable.ic_invite_member)
        // mutate gives this drawable its own state, so the tint does not carry over to other
        // drawables loaded from the same resource.
        invite.icon!!.mutate().setTint(context.getColor(R.color.member_text_color))
        createGroups.add(invite)
        val removeGroup = NotificationContent()
        removeGroup.title = context.getString(R.string.remove_group_button)
        removeGroup.icon = context.getDrawable(R.drawable.ic_icons_delete_group)
        createGroups.add(removeGroup)
        // The order in which items go into createGroups is the index reported to onOptionSelected.
        // Adding or reordering options must keep the when branches below in step.
        val loader = OptionList(createGroups)
        loader.listener = object : OptionList.Listener {
            override fun onOptionSelected(position: Any) {
                bottomSheetFragment.close()
                // position arrives as Any and is cast to Int. Index 3 is the remove-group item,
                // which opens the delete confirmation in onAddMembersPage.
                when (position as Int) {
                    0 -> showRenameDialog()
                    1 -> openAddMemberFlow()
                    2 -> openInviteMembers()
                    3 -> onAddMembersPage()
                }
            }
        }
        bottomSheetFragment = OptionsSheet(loader, null)
        // One member: the add and invite prompts appear after a 300 ms delay, while the member
        // strip and group selector fade out.
        if (mPaymentGroup.members?.size!! == 1) {
            membersPromptShown = true
            mAddMembers.postDelayed(GroupPaymentsRevealRunnable(this), 300)
            mInviteMembers.postDelayed({
                // Each animateVisibility call is guarded by the current visibility, so repeated
                // passes from events do not replay a fade that has already finished.
                if (mInviteMembers.visibility != View.VISIBLE) {
                    ViewAnimations.animateVisibility(mInviteMembers, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.SHOW_FADING)
                }
            }, 300)
            if (mShowMembers.visibility == View.VISIBLE) {
                ViewAnimations.animateVisibility(mShowMembers, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.HIDE_FADING)
            }
            if (mGroupDetailSeletor.visibility == View.VISIBLE) {
                ViewAnimations.animateVisibility(mGroupDetailSeletor, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.HIDE_FADING)
            }
            // Adding expenses stays disabled until a second member exists.
            setButtonEnabled(mButtonContainer, false)
            loadExpenses()
            // A pending expense sends the user straight into the add-member flow, which receives
            // that expense.
            if (pendingExpense != null) {
                openAddMemberFlow()
            }
        } else if (mPaymentGroup.members?.size!! > 1) {
            mActionButton.text = context.resources.getString(R.string.add_to_group_button)
            mAddMembers.visibility = View.GONE
            mInviteMembers.visibility = View.GONE
            mEmptyStateContainer.visibility = View.GONE
            mIllustration.visibility = View.GONE
            groupExpenseList.visibility = View.VISIBLE
            if (mShowMembers.visibility != View.VISIBLE) {
                ViewAnimations.animateVisibility(mShowMembers, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.SHOW_FADING)
            }
            if (mGroupDetailSeletor.visibility != View.VISIBLE) {
                ViewAnimations.animateVisibility(mGroupDetailSeletor, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.SHOW_FADING)
            }
            setButtonEnabled(mButtonContainer, true)
            // The reorder runs before both member views are filled, so the signed-in user comes
            // first in the strip and in the expanded list.
            moveCurrentUserFirst(mPaymentGroup)
            setupMembersContainer()
            mExpandedGroupMemberList.adapter = MemberListAdapter(mPaymentGroup.members, context,
                object : MemberListAdapter.OnMemberClickListener {
                    override fun onMemberClick(member: GroupMember) {
                        openAddMemberFlow()
                    }
                })
            mExpandedGroupMemberList.layoutManager = LinearLayoutManager(Pivo.getContext(), LinearLayoutManager.HORIZONTAL, false)
            loadExpenses()
            // Copied to a local val so Kotlin can smart-cast it. Because of addExpenseDialogShown,
            // the dialog is offered at most once per pending expense.
            val pending = pendingExpense
            if (pending != null && !pending.addExpenseDialogShown) {
                // Groups that were new or had too few members get a confirmation dialog before the
                // expense page opens. Any other state, EXISTING_GROUP or null included, opens the
                // expense page at once.
                when (pendingExpense?.state) {
                    ExpenseToGroup.State.EXISTING_GROUP_NO_MEMBERS, ExpenseToGroup.State.NEW_GROUP -> {
                        // The pending expense's message fills the first format argument and an
                        // empty string fills the second.
                        var dialogMessage = context.getString(2131886167, pendingExpense?.message.toString(), "")
                        if (pendingExpense?.messageFrom == ExpenseToGroup.MessageFrom.RECEIPT) {
                            // The amount is held in cents (1250 is 12,50); the euro sign is appended after it.
                            val amount = CurrencyFormatter.format(pendingExpense!!.amount / 100.0)
                            dialogMessage = "$dialogMessage $amount \u20ac"
                        }
                        val dialogTitle = context.getString(2131886168)
                        val addText = context.getString(2131886166)
                        PDialog.builder(Pivo.getMainActivity()).apply {
                            if (!dialogTitle.isNullOrEmpty()) {
                                title = dialogTitle
                            }
                            if (!dialogMessage.isNullOrEmpty()) {
                                body = dialogMessage
                            }
                            acceptText = addText
                            // addExpense reads pendingExpense, so it must run before the field is
                            // cleared; swapping the two lines would open the page without the
                            // expense.
                            acceptListener = View.OnClickListener {
                                addExpense()
                                pendingExpense = null
                            }
                            cancelText = context.getString(2131886253)
                            cancelListener = GroupPaymentsNoOpClickListenerA
                        }.show()
                        // Set right after show() rather than on accept, so cancelling also keeps
                        // the dialog from returning on the next refresh.
                        pendingExpense?.addExpenseDialogShown = true
                        // Only NEW_GROUP is advanced, and only after its dialog has been shown. The
                        // dialog is marked as shown, so later passes do not offer it again.
                        if (pendingExpense?.state == ExpenseToGroup.State.NEW_GROUP) {
                            pendingExpense?.state = ExpenseToGroup.State.EXISTING_GROUP
                        }
                    }
                    else -> {
                        // Same order as the dialog path: the page is pushed with the pending
                        // expense, and only then is the field cleared.
                        addExpense()
                        pendingExpense = null
                    }
                }
            }
        } else {
            // No members: the empty state with its illustration is shown, the action button is
            // disabled and the expense list is hidden. loadExpenses is not called in this branch.
            membersPromptShown = true
            if (mAddMembers.visibility != View.VISIBLE) {
                ViewAnimations.animateVisibility(mAddMembers, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.SHOW_FADING)
            }
            if (mInviteMembers.visibility != View.VISIBLE) {
                ViewAnimations.animateVisibility(mInviteMembers, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.SHOW_FADING)
            }
            mShowMembers.visibility = View.GONE
            mGroupDetailSeletor.visibility = View.GONE
            setButtonEnabled(mButtonContainer, false)
            mInfoTextTitle.text = context.resources.getString(R.string.empty_whos_paying_text)
            mInfoText.text = context.resources.getString(R.string.empty_select_group_members_text)
            mIllustration.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_illustration_empty_group, null))
            if (mIllustration.visibility != View.VISIBLE) {
                ViewAnimations.animateVisibility(mIllustration, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.SHOW_FADING)
            }
            setButtonEnabled(mButtonContainer, false)
            mEmptyStateContainer.visibility = View.VISIBLE
            groupExpenseList.visibility = View.GONE
            // Records the empty-group state on the group page event each time this branch runs.
            AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.EVENT_GROUP_PAGE, AnalyticsKeys.KEY_STATE, AnalyticsKeys.VALUE_EMPTY_GROUP)
            if (pendingExpense != null) {
                openAddMemberFlow()
            }
        }
        // The listener restarts GroupModel and turns the spinner on, but with isEnabled false the
        // pull gesture stays off.
        swipeRefreshLayout.setOnRefreshListener {
            ServiceLocator.get(GroupModel::class.java).start(null)
            swipeRefreshLayout.isRefreshing = true
        }
        swipeRefreshLayout.isEnabled = false
    }

    /**
     * Requests the group, keeps a loader up until the call completes and, on success, stores the
     * group and redraws the page. Every group and expense event below reloads the page through
     * this method.
     */
    fun loadGroupHeader() {
        showLoader()
        ApiClient.send(
            GroupModel.GetGroupRequest(paymentGroupId), object : ApiClient.Callback {
                override fun onComplete() {
                    hideLoader()
                }

                override fun onSuccess(data: BaseResponse) {
                    // The header stays invisible until the first successful response.
                    if (mGroupHeader.visibility == View.INVISIBLE) {
                        mGroupHeader.visibility = View.VISIBLE
                    }
                    val groupInfoResponse = data as PaymentGroupResponse
                    // A response without a group keeps the previous mPaymentGroup.
                    if (groupInfoResponse.group != null) {
                        mPaymentGroup = groupInfoResponse.group
                    }
                    if (pendingExpense != null) {
                        val pending = pendingExpense
                        // initDone limits this to the first successful load, so reloads triggered
                        // by events do not overwrite a state the dialog logic has already
                        // advanced.
                        if (pending != null && !pending.initDone) {
                            pendingExpense?.initDone = true
                            // A NEW_GROUP state is kept. Otherwise the member count decides: one
                            // member gives EXISTING_GROUP_NO_MEMBERS, three members give
                            // EXISTING_GROUP.
                            if (pendingExpense?.state != ExpenseToGroup.State.NEW_GROUP) {
                                if (mPaymentGroup.members?.size!! < 2) {
                                    pendingExpense?.state = ExpenseToGroup.State.EXISTING_GROUP_NO_MEMBERS
                                } else {
                                    pendingExpense?.state = ExpenseToGroup.State.EXISTING_GROUP
                                }
                            }
                        }
                    }
                    updateMembersView()
                }

                override fun onError(e: ApiError) {
                    val errorMessage = e.errorInfo
                    // The server's title and description are used when present; otherwise the
                    // error shows itself on this page. In both cases the page is closed
                    // afterwards.
                    if (errorMessage != null) {
                        PDialog.builder(Pivo.getMainActivity()).apply {
                            if (!errorMessage.localizedTitle.isNullOrEmpty()) {
                                title = errorMessage.localizedTitle
                            }
                            if (!errorMessage.localizedDescription.isNullOrEmpty()) {
                                body = errorMessage.localizedDescription
                            }
                        }.show()
                    } else {
                        e.showError(this@GroupPaymentsPage)
                    }
                    PageNavigator.goBack()
                }
            }
        )
    }

    // Moves the signed-in user's membership to the front of the member list.
    private fun moveCurrentUserFirst(paymentGroup: GroupInfo) {
        // The user is matched by phone number against the session profile, and with several
        // matches the last one wins. The list is changed in place, so [A, B, me] becomes [me, A,
        // B]. An empty or null list is left alone.
        if (!paymentGroup.members.isNullOrEmpty()) {
            var currentMember: GroupMember? = null
            paymentGroup.members?.forEach { member ->
                if (member.user.phoneNumber == UserSession.getInstance().profile.phoneNumber) {
                    currentMember = member
                }
            }
            if (currentMember != null) {
                paymentGroup.members!!.remove(currentMember)
                paymentGroup.members!!.add(0, currentMember!!)
            }
        }
    }

    /**
     * Builds one avatar entry per member, colored by phone number. The avatar size is 24 dp
     * converted to pixels and rounded.
     */
    private fun setupMembersContainer() {
        val memberContainerMembers = ArrayList<GroupMembersContainerView.GroupMember>()
        mPaymentGroup.members?.forEach { member ->
            var color = AvatarColors.fromPhoneNumber(member.user.phoneNumber)
            val email = member.user.email
            val name = member.user.name
            val hasImage = member.user.imageUrl != null
            // Outsider members without an email get a fixed color resource instead of the
            // phone-based color.
            if (member.user.email.isNullOrEmpty() && member.type == GroupMember.MemberType.OUTSIDER.type) {
                color = context.getColor(2131099932)
            }
            // Every entry is created with true as its second argument.
            memberContainerMembers.add(GroupMembersContainerView.GroupMember(name, true, email, color, hasImage))
        }
        groupMembersContainer.setGroupMembers(memberContainerMembers, DisplayUtils.dpToPx(24F).roundToInt())
    }

    /**
     * Fetches the group's expenses and passes them to updateExpenses. The completion and error
     * callbacks are empty, so a failed request leaves expensesData and the list unchanged and
     * shows no message.
     */
    private fun loadExpenses() {
        ApiClient.send(
            GroupModel.GetGroupExpensesRequest(paymentGroupId), object : ApiClient.Callback {
                override fun onComplete() {
                }

                override fun onSuccess(data: BaseResponse) {
                    expensesData = (data as ExpenseListResponse).expenses
                    updateExpenses()
                }

                override fun onError(e: ApiError) {
                }
            }
        )
    }

    /**
     * Writes the group name and derives the header and accent colors from the group's color
     * string. The parsed color is compared with four color resources; each match picks its own
     * header and accent pair, and any other color keeps the default pair. An unparseable string
     * falls back to the resource tested in the second case, so it gets that case's colors.
     */
    private fun groupNameSetup() {
        mGroupName.text = mPaymentGroup.name
        val parseColor = try {
            Color.parseColor(mPaymentGroup.color)
        } catch (e: Exception) {
            resources.getColor(2131099996, null)
        }
        var headerColor = resources.getColor(2131099998, null)
        var accentColor = resources.getColor(2131099997, null)
        if (parseColor == resources.getColor(2131099967, null)) {
            headerColor = resources.getColor(2131099969, null)
            accentColor = resources.getColor(2131099968, null)
        } else if (parseColor == resources.getColor(2131099996, null)) {
            headerColor = resources.getColor(2131099998, null)
            accentColor = resources.getColor(2131099997, null)
        } else if (parseColor == resources.getColor(2131099919, null)) {
            headerColor = resources.getColor(2131099921, null)
            accentColor = resources.getColor(2131099920, null)
        } else if (parseColor == resources.getColor(2131099924, null)) {
            headerColor = resources.getColor(2131099926, null)
            accentColor = resources.getColor(2131099925, null)
        }
        mGroupHeader.setBackgroundColor(headerColor)
        // The selector arrow is tinted with the parsed group color itself, not with the header
        // color.
        val drawable = mGroupDetailSeletor.drawable.mutate()
        drawable.setTint(parseColor)
        mGroupIcon.set(mPaymentGroup)
        // The two add-member icons in the member areas share one fixed color. The empty-state icon
        // and texts take the accent color.
        mAddGroupMembersIcon.drawable.mutate().setTint(resources.getColor(2131099746, null))
        mAddGroupMembersIconEmpty.drawable.mutate().setTint(accentColor)
        addMembersText.setTextColor(accentColor)
        mAddGroupMembersHeaderIcon.drawable.mutate().setTint(resources.getColor(2131099746, null))
        mInviteMembersIcon.drawable.mutate().setTint(accentColor)
        inviteMember.setTextColor(accentColor)
    }

    /**
     * Opens a dialog to rename the group. Accept writes the text into mPaymentGroup and sends it
     * through refreshGroup, and a text watcher keeps accept disabled while the field is blank.
     */
    private fun showRenameDialog() {
        val v = LayoutInflater.from(context).inflate(R.layout.dialog_rename1, null)
        mGroupNameEditText = v.findViewById<LompsaEditText>(R.id.et_dialog_rename_group)!!
        PDialog.builder(Pivo.getMainActivity()).apply {
            title = context.getString(R.string.set_group_name_button)
            customContent = v
            acceptText = context.getString(2131886388)
            acceptListener = View.OnClickListener {
                mGroupNameEditText.text
                // The new name is written into mPaymentGroup before the update request is sent. If
                // that request fails, the group is reloaded from the server.
                mPaymentGroup.name = mGroupNameEditText.text.toString()
                refreshGroup()
            }
            cancelText = context.getString(2131886253)
            cancelListener = GroupPaymentsNoOpClickListenerB
        }.also {
            // show() returns the dialog instance, which the dismiss listener and the accept-button
            // toggling below rely on.
            mAccountEditDialog = it.show()
        }
        mAccountEditDialog.setOnDismissListener(GroupPaymentsDismissListener(this))
        // The current name is set before the watcher is attached, so this initial text does not
        // trigger it and accept starts enabled.
        mGroupNameEditText.setText(mPaymentGroup.name)
        mGroupNameEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank input, for example three spaces, disables accept; any non-blank character
                // enables it again.
                setButtonEnabled(mAccountEditDialog.getAcceptButton(), !(s == null || s.isBlank()))
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })
    }

    // A disabled button stays visible but is covered with a half-transparent white overlay.
    fun onDismissed() {
        mGroupNameEditText.clearFocus()
    }

    /**
     * Forces the view visible, sets isEnabled and manages a white overlay. The overlay bounds use
     * the view's width and height at the time of the call, and alpha 127 is out of 255. The
     * overlay is cleared before each add, so repeated disables never stack drawables; enabling
     * only clears it.
     */
    private fun setButtonEnabled(paymentButton: View, enable: Boolean) {
        if (paymentButton.visibility != View.VISIBLE) {
            paymentButton.visibility = View.VISIBLE
        }
        paymentButton.isEnabled = enable
        val o = paymentButton.overlay
        if (enable) {
            o.clear()
            return
        }
        val overlayDrawable = ColorDrawable(Color.WHITE)
        overlayDrawable.setBounds(0, 0, paymentButton.width, paymentButton.height)
        overlayDrawable.alpha = 127
        o.clear()
        o.add(overlayDrawable)
    }

    /**
     * Always consumes the back press. With a pending expense, NEW_GROUP asks whether to delete the
     * just-created group and EXISTING_GROUP_NO_MEMBERS asks before leaving. Any other case leaves
     * at once.
     */
    final override fun onBackPressed(): Boolean {
        if (pendingExpense != null) {
            when (pendingExpense?.state) {
                ExpenseToGroup.State.NEW_GROUP -> {
                    val dialogTitle = context.getString(2131886129)
                    val dialogMessage = context.getString(2131886128)
                    val confirmText = context.getString(2131886127)
                    PDialog.builder(Pivo.getMainActivity()).apply {
                        if (!dialogTitle.isNullOrEmpty()) {
                            title = dialogTitle
                        }
                        if (!dialogMessage.isNullOrEmpty()) {
                            body = dialogMessage
                        }
                        acceptText = confirmText
                        // deleteGroup leaves the page only after the server confirms the deletion.
                        acceptListener = View.OnClickListener { deleteGroup() }
                        cancelText = context.getString(2131886253)
                        cancelListener = GroupPaymentsNoOpClickListenerC
                    }.show()
                    return true
                }
                ExpenseToGroup.State.EXISTING_GROUP_NO_MEMBERS -> {
                    val dialogTitle = context.getString(2131886126)
                    val dialogMessage = context.getString(2131886125)
                    val confirmText = context.getString(2131886127)
                    PDialog.builder(Pivo.getMainActivity()).apply {
                        if (!dialogTitle.isNullOrEmpty()) {
                            title = dialogTitle
                        }
                        if (!dialogMessage.isNullOrEmpty()) {
                            body = dialogMessage
                        }
                        acceptText = confirmText
                        acceptListener = View.OnClickListener { PageNavigator.goBack() }
                        cancelText = context.getString(2131886253)
                        cancelListener = GroupPaymentsNoOpClickListenerD
                    }.show()
                    return true
                }
                else -> {
                }
            }
            PageNavigator.goBack()
        } else {
            PageNavigator.goBack()
        }
        return true
    }

    /**
     * Fades the collapsed strip out over 100 ms, then expands the members panel and fades it in
     * over 500 ms.
     */
    protected fun onExpandMembersClicked() {
        mShowMembers.animate().alpha(0.0F).setListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    mShowMembers.visibility = View.INVISIBLE
                    // Alpha goes back to 1 while the view is invisible, so it is not stuck
                    // transparent the next time it is shown.
                    mShowMembers.alpha = 1F
                }
            }
        ).duration = 100L
        // The panel starts fully transparent so the expansion is not seen before the fade-in
        // begins.
        mGroupMembersExpanded.alpha = 0F
        mGroupMembersExpanded.postDelayed({
            ViewAnimations.expand(mGroupMembersExpanded)
            mGroupMembersExpanded.animate().alpha(1F).setDuration(500L).start()
        }, 100L)
    }

    /**
     * Collapses the members panel over 500 ms and brings the strip back once the collapse has
     * finished.
     */
    protected fun onHideMembersClicked() {
        // The height is read before the animation starts, while the panel still has its expanded
        // size.
        val heightRemoved = mGroupMembersExpanded.measuredHeight
        val hideAnimation: Animation = ViewAnimations.CollapseAnimation(mGroupMembersExpanded, heightRemoved)
        hideAnimation.duration = 500L
        mGroupMembersExpanded.startAnimation(hideAnimation)
        mShowMembers.postDelayed({
            if (mShowMembers.visibility != View.VISIBLE) {
                ViewAnimations.animateVisibility(mShowMembers, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.SHOW_FADING)
            }
        }, 500L)
    }

    protected fun onEditGroupMembersClicked() {
        openAddMemberFlow()
        AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.EVENT_GROUP_PAGE, AnalyticsKeys.KEY_ACTION, AnalyticsKeys.VALUE_ADD_MEMBERS)
    }

    /**
     * Opens the invite page and tracks the action with a state based on whether any expenses are
     * loaded.
     */
    protected fun onInviteGroupMembersClicked() {
        PageNavigator.push(InviteMembers(context, mPaymentGroup))
        val state = if (expensesData.isEmpty()) AnalyticsKeys.VALUE_NO_EXPENSES else AnalyticsKeys.VALUE_HAS_EXPENSES
        try {
            val properties = JSONObject(hashMapOf(AnalyticsKeys.KEY_ACTION to AnalyticsKeys.VALUE_INVITE_MEMBERS, AnalyticsKeys.KEY_STATE to state))
            val tracker = AnalyticsTracker.getInstance()
            if (AnalyticsKeys.isEnabled()) {
                tracker.analytics?.track(AnalyticsKeys.EVENT_GROUP_PAGE, properties)
            }
        } catch (e: Exception) {
            // Analytics failures are ignored.
        }
    }

    /**
     * Same as onInviteGroupMembersClicked, plus collapsing the expanded panel behind the pushed
     * page.
     */
    protected fun onInviteGroupMembersExpandedClicked() {
        PageNavigator.push(InviteMembers(context, mPaymentGroup))
        onHideMembersClicked()
        val state = if (expensesData.isEmpty()) AnalyticsKeys.VALUE_NO_EXPENSES else AnalyticsKeys.VALUE_HAS_EXPENSES
        try {
            val properties = JSONObject(hashMapOf(AnalyticsKeys.KEY_ACTION to AnalyticsKeys.VALUE_INVITE_MEMBERS, AnalyticsKeys.KEY_STATE to state))
            val tracker = AnalyticsTracker.getInstance()
            if (AnalyticsKeys.isEnabled()) {
                tracker.analytics?.track(AnalyticsKeys.EVENT_GROUP_PAGE, properties)
            }
        } catch (e: Exception) {
            // Analytics failures are ignored.
        }
    }

    protected fun onAddGroupMembersExpandedClicked() {
        openAddMemberFlow()
        onHideMembersClicked()
    }

    protected fun onEditGroupNameClicked() {
        showRenameDialog()
    }

    /**
     * Clicks on the icon are blocked while the picker is open and allowed again only once an icon
     * is picked.
     */
    protected fun onGroupIconClicked() {
        mGroupIcon.isClickable = false
        GroupIconPicker(context, mPaymentGroup,
            object : GroupIconPicker.OnPickedListener {
                override fun onSuccess(item: GroupInfo) {
                    // Only color and icon are copied from the picked item. refreshGroup then
                    // normalizes the color and sends the group.
                    mPaymentGroup.color = item.color
                    mPaymentGroup.icon = item.icon
                    mGroupIcon.isClickable = true
                    refreshGroup()
                }
            }
        )
    }

    /**
     * Close goes through onBackPressed, so it shows the same pending-expense dialogs as back.
     */
    protected fun onCloseClicked() {
        onBackPressed()
    }

    /**
     * isAdded keeps the same sheet fragment from being shown twice on fast taps.
     */
    protected fun onOptionsClicked() {
        if (!bottomSheetFragment.isAdded) {
            val mActivity = Pivo.getMainActivity()
            val mFragmentManager = mActivity.supportFragmentManager
            bottomSheetFragment.show(mFragmentManager, bottomSheetFragment.tag)
        }
    }

    protected fun onAddMembeClicked() {
        openAddMemberFlow()
        AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.EVENT_GROUP_PAGE, AnalyticsKeys.KEY_ACTION, AnalyticsKeys.VALUE_ADD_MEMBERS)
    }

    /**
     * Unlike the other invite handlers, this one always tracks the empty-group state.
     */
    protected fun onInviteMembersClicked() {
        PageNavigator.push(InviteMembers(context, mPaymentGroup))
        try {
            val properties = JSONObject(hashMapOf(AnalyticsKeys.KEY_ACTION to AnalyticsKeys.VALUE_INVITE_MEMBERS, AnalyticsKeys.KEY_STATE to AnalyticsKeys.VALUE_EMPTY_GROUP))
            val tracker = AnalyticsTracker.getInstance()
            if (AnalyticsKeys.isEnabled()) {
                tracker.analytics?.track(AnalyticsKeys.EVENT_GROUP_PAGE, properties)
            }
        } catch (e: Exception) {
            // Analytics failures are ignored.
        }
    }

    protected fun onAddPaymentClicked() {
        addExpense()
        AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.EVENT_GROUP_PAGE, AnalyticsKeys.KEY_ACTION, AnalyticsKeys.VALUE_ADD_PAYMENT)
    }

    /**
     * Passes null instead of an existing expense, unlike the list click in updateExpenses,
     * together with the current pending expense.
     */
    private fun addExpense() {
        PageNavigator.push(AddExpenseToGroupPage(context, mPaymentGroup, null, pendingExpense))
    }

    /**
     * Group changes and the expense events below all reload through loadGroupHeader, which ends in
     * updateMembersView and a new expense request.
     */
    @Subscribe
    fun onGroupUpdatedEvent(event: GroupEvents.GroupUpdatedEvent) {
        loadGroupHeader()
    }

    /**
     * Redraws from the stored group without a new request.
     */
    @Subscribe
    fun onPayment2Event(event: shared.Payment2Event) {
        updateMembersView()
    }

    private fun openAddMemberFlow() {
        PageNavigator.push(AddMemberFlowPage(context, mPaymentGroup, expensesData, pendingExpense))
    }

    /**
     * Runs the constructor's action once and then clears it. ADD_EXPENSE proceeds only when the
     * button container is enabled, which happens in the layout for more than one member.
     * INVITE_LINK opens the invite page, and any other value is dropped.
     */
    fun handleAction() {
        when (action) {
            "ADD_EXPENSE" -> {
                if (mButtonContainer.isEnabled) {
                    onAddPaymentClicked()
                }
            }
            "INVITE_LINK" -> PageNavigator.push(InviteMembers(context, mPaymentGroup))
        }
        action = ""
    }

    @Subscribe
    fun onGroupFetchEvent(element: GroupEvents.GroupFetchEvent) {
        // The group comes from GroupModel's store rather than from the event, and the !! requires
        // the store to hold a group for this id. The refresh spinner stops before the redraw.
        mPaymentGroup = ServiceLocator.get(GroupModel::class.java).fetchGroup(paymentGroupId)!!
        swipeRefreshLayout.isRefreshing = false
        updateMembersView()
    }

    @Subscribe
    fun onWSPaymentGroupDeletedEvent(event: GroupEvents.WSPaymentGroupDeletedEvent) {
        // Events for other groups are ignored. For this group, a notice naming the group is shown,
        // and its accept button leaves the page.
        if (event.group.id == paymentGroupId) {
            PDialog.builder(Pivo.getMainActivity()).apply {
                title = context.getString(2131886756)
                val message = String.format(Pivo.getContext().getString(R.string.paymentGroupRemovedBody), event.group.name)
                if (!message.isNullOrEmpty()) {
                    body = message
                }
                acceptText = context.getString(2131886084)
                acceptListener = View.OnClickListener { PageNavigator.goBack() }
            }.show()
        }
    }

    @Subscribe
    fun onWSPaymentGroupUpdatedEvent(event: GroupEvents.WSPaymentGroupUpdatedEvent) {
        // The header is recolored immediately from the event data, then reloaded from the server.
        // Update events for other groups are ignored.
        if (event.paymentGroup.id != paymentGroupId) return
        mPaymentGroup = event.paymentGroup
        groupNameSetup()
        loadGroupHeader()
    }

    @Subscribe
    fun onWSExpenseCreatedEvent(event: GroupEvents.ExpenseAddedEvent) {
        loadGroupHeader()
    }

    @Subscribe
    fun onWSExpenseUpdatedEvent(event: GroupEvents.WSExpenseUpdatedEvent) {
        loadGroupHeader()
    }

    @Subscribe
    fun onWSExpenseDeletedEvent(event: GroupEvents.WSExpenseDeletedEvent) {
        loadGroupHeader()
    }

    /**
     * The first call creates the adapter, whose clicks open the expense page for the tapped
     * expense. Later calls swap in the new list and refresh every row.
     */
    fun updateExpenses() {
        if (groupExpenseList.adapter == null) {
            expensesListAdapter = ExpenseAdapter(context, expensesData,
                object : ExpenseAdapter.OnExpenseClickListener {
                    override fun onExpenseClicked(expense: Expense) {
                        PageNavigator.push(AddExpenseToGroupPage(context, mPaymentGroup, expense, pendingExpense))
                    }
                })
            groupExpenseList.visibility = View.VISIBLE
            groupExpenseList.adapter = expensesListAdapter
            groupExpenseList.layoutManager = LinearLayoutManager(Pivo.getContext(), LinearLayoutManager.VERTICAL, false)
            // The guard keeps a single divider if the adapter has to be created again.
            if (groupExpenseList.itemDecorationCount == 0) {
                groupExpenseList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            }
        } else {
            val adapter = groupExpenseList.adapter as ExpenseAdapter
            adapter.items = expensesData
            adapter.notifyDataSetChanged()
        }
    }

    private fun openInviteMembers() {
        PageNavigator.push(InviteMembers(context, mPaymentGroup))
    }

    fun onAddMembersPage() {
        // This opens the remove-group confirmation. If any expense is not settled, an extra
        // explanatory message is shown.
        AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.EVENT_GROUP_PAGE, AnalyticsKeys.KEY_ACTION, AnalyticsKeys.VALUE_DELETE_GROUP)
        // With no expenses, any returns false and the plain dialog without the extra body is
        // shown.
        val hasNotCurrentUser = expensesData.any { !it.isSettled() }
        if (hasNotCurrentUser) {
            val dialogTitle = context.getString(2131886534, mPaymentGroup.name)
            PDialog.builder(Pivo.getMainActivity()).apply {
                if (!dialogTitle.isNullOrEmpty()) {
                    title = dialogTitle
                }
                body = context.getString(2131886535)
                acceptText = context.getString(R.string.remove_group_button)
                acceptListener = View.OnClickListener { deleteGroup() }
                cancelText = context.getString(2131886253)
                cancelListener = GroupPaymentsNoOpClickListenerE
            }.show()
            return
        }
        val dialogTitle = context.getString(2131886534, mPaymentGroup.name)
        PDialog.builder(Pivo.getMainActivity()).apply {
            if (!dialogTitle.isNullOrEmpty()) {
                title = dialogTitle
            }
            acceptText = context.getString(R.string.remove_group_button)
            acceptListener = View.OnClickListener { deleteGroup() }
            cancelText = context.getString(2131886253)
            cancelListener = GroupPaymentsNoOpClickListenerF
        }.show()
    }

    /**
     * Deletes the group on the server behind a loader. Success leaves the page; an error is shown
     * and the page stays open.
     */
    private fun deleteGroup() {
        showLoader()
        ApiClient.send(
            GroupModel.DeleteGroupRequest(paymentGroupId), object : ApiClient.Callback {
                override fun onComplete() {
                    hideLoader()
                }

                override fun onSuccess(data: BaseResponse) {
                    PageNavigator.goBack()
                }

                override fun onError(e: ApiError) {
                    e.showError(this@GroupPaymentsPage)
                }
            }
        )
    }

    /**
     * Normalizes the color before the whole group is sent. Integer.toHexString writes an opaque
     * color as eight hex digits with alpha first, so 0xFF336699 becomes "#ff336699", which
     * Color.parseColor reads back as #AARRGGBB.
     */
    private fun refreshGroup() {
        if (mPaymentGroup.color != null) {
            val baseColor = AvatarColors.toBaseColor(Color.parseColor(mPaymentGroup.color))
            mPaymentGroup.color = "#" + Integer.toHexString(baseColor)
        }
        val groupModel = ServiceLocator.get(GroupModel::class.java)
        // The whole group is sent. On success the header is redrawn, and failures show the error
        // and reload the group from the server.
        groupModel.updateGroup(mPaymentGroup, object : ApiClient.Callback {
            override fun onComplete() {
            }

            override fun onSuccess(data: BaseResponse) {
                groupNameSetup()
            }

            override fun onError(e: ApiError) {
                e.showError(this@GroupPaymentsPage)
                loadGroupHeader()
            }
        })
    }

    companion object
}
