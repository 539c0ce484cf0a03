package fi.op.android.lompsa.pagecontent

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView
import butterknife.OnClick

import fi.op.android.lompsa.R
import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.page.Page
import fi.op.android.lompsa.page.PaymentHistoryPage
import fi.op.android.lompsa.page.paymentgroups.AddGroupPage
import fi.op.android.lompsa.page.paymentgroups.GroupPaymentsPage
import fi.op.android.lompsa.widget.LompsaTextView

import common.FadeUtils
import common.GroupFetchEvent
import o.GroupInfo
import common.GroupViewModelProvider
import common.GroupsAdapter
import common.GroupsViewModel
import common.GroupsViewModelImpl
import common.Navigator
import common.PageLayout
import common.PaymentGroupCreatedEvent
import common.PaymentGroupDeletedEvent
import common.PaymentGroupUpdatedEvent
import common.Subscribe

@PageLayout(layoutRes = 2131558675)
class MenuPageMainViewGroupListFragment(page: Page) : PageContent(page) {

    @BindView(R.id.list_all_groups)
    lateinit var mAllGroupsList: RecyclerView

    @BindView(R.id.add_group_layout)
    lateinit var mAddGroupParent: ConstraintLayout

    @BindView(R.id.swiperefreshlayout_groups_layout)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    lateinit var groupsListAdapter: GroupsAdapter
    lateinit var groupsData: List<GroupInfo>

    @BindView(R.id.empty_layout)
    lateinit var mEmptyState: ConstraintLayout

    @BindView(R.id.error_title)
    lateinit var mEmptyTitle: LompsaTextView

    @BindView(R.id.info_box_text)
    lateinit var mEmptyText: LompsaTextView

    override fun onPageViewCreated(view: View) {
        loadGroups()
        // Only the view model is refreshed here; the list updates when GroupFetchEvent arrives.
        mSwipeRefreshLayout.setOnRefreshListener { GroupViewModelProvider.get(GroupsViewModelImpl::class.java).refresh(null) }
    }

    private fun loadGroups() {
        val groupsViewModel: GroupsViewModel = GroupViewModelProvider.get(GroupsViewModelImpl::class.java)
        // Pull-to-refresh stays off until the state is READY, so it remains disabled while loading
        // and after a failure.
        mSwipeRefreshLayout.isEnabled = false
        when (groupsViewModel.state) {
            GroupsViewModel.State.READY -> {
                // READY is taken to mean groups is set; a null list throws here.
                groupsData = groupsViewModel.groups!!
                setLoading(false)
                mSwipeRefreshLayout.isEnabled = true
                if (groupsData.isEmpty()) {
                    setEmptyState(false)
                    mAllGroupsList.fadeOut()

                } else {
                    mEmptyState.fadeOut()
                    mAddGroupParent.fadeIn()
                    mAllGroupsList.fadeIn()
                    // Each READY reload builds a new adapter and layout manager over the current
                    // groups list.
                    groupsListAdapter =
                        GroupsAdapter(groupsData, object : GroupsAdapter.OnGroupClickListener {
                            override fun onGroupClick(item: GroupInfo) {
                                // The cast throws if the group id is not a String.
                                Navigator.navigate(GroupPaymentsPage(context, item.id as String))
                            }
                        })
                    mAllGroupsList.adapter = groupsListAdapter
                    mAllGroupsList.layoutManager =
                        LinearLayoutManager(Pivo.getAppContext(), RecyclerView.VERTICAL, false)
                    // loadGroups runs again on every group event, so the spacing decoration is
                    // added only once; otherwise spacing would stack on each reload.
                    if (mAllGroupsList.itemDecorationCount == 0)
                        mAllGroupsList.addItemDecoration(
                            PaymentHistoryPage.SpacingDecoration(
                                resources.getDimension(
                                    2131165563
                                ).toInt()
                            )
                        )

                }


            }
            GroupsViewModel.State.FAILED -> {
                setLoading(false)
                showError()
            }
            else -> {
                setLoading(true)

            }
        }
    }

    private fun showError() {
        mAllGroupsList.visibility = View.GONE
        // The error branch of setEmptyState does not show the empty container, so it is faded in
        // here first.
        mEmptyState.fadeIn()
        setEmptyState(true)


    }

    /**
     * false means an empty list and shows the add-group button; true means a failed load and hides
     * it.
     */
    private fun setEmptyState(isError: Boolean) {
        if (!isError) {
            mEmptyTitle.text = context.getString(2131886491)
            mEmptyText.text = context.getString(2131886490)
            mEmptyState.fadeIn()
            mAddGroupParent.fadeIn()
        } else {
            mEmptyTitle.text = context.getString(2131886080)
            mEmptyText.text = context.getString(2131886794)
            mAddGroupParent.fadeOut()
        }
    }

    /**
     * Stopping loading only hides the spinner; callers decide which views to show next.
     */
    private fun setLoading(loading: Boolean) {
        if (loading) {
            mEmptyState.fadeOut()
            mAddGroupParent.fadeOut()
            showSpinner()
        } else {
            hideSpinner()
        }
    }

    // Fades the view in place, only when it is not already shown
    private fun View.fadeIn() {
        if (visibility != View.VISIBLE) {
            val anchor = FadeUtils.FadeAnchor.IN_PLACE
            FadeUtils.animate(this, anchor, anchor, FadeUtils.FadeMode.SHOW_FADING)
        }
    }

    // Fades the view out in place, only when it is currently shown
    private fun View.fadeOut() {
        if (visibility == View.VISIBLE) {
            val anchor = FadeUtils.FadeAnchor.IN_PLACE
            FadeUtils.animate(this, anchor, anchor, FadeUtils.FadeMode.HIDE_FADING)
        }
    }

    @OnClick(R.id.btn_add_group)
    fun onAddGroupPressed() {
        Navigator.navigate(AddGroupPage(context))
    }

    @Subscribe
    fun onGroupFetchEvent(groupFetchEvent: GroupFetchEvent?) {
        // The refresh spinner is cleared before reloading, whatever state the view model reports.
        mSwipeRefreshLayout.isRefreshing = false
        loadGroups()
    }

    /**
     * Created, updated and deleted events all reload from the shared view model's current state.
     */
    @Subscribe
    fun onWSPaymentGroupDeletedEvent(event: PaymentGroupDeletedEvent) {
        loadGroups()
    }

    @Subscribe
    fun onWSPaymentGroupCreatedEvent(event: PaymentGroupCreatedEvent) {
        loadGroups()
    }

    @Subscribe
    fun onWSPaymentGroupUpdatedEvent(event: PaymentGroupUpdatedEvent) {
        loadGroups()
    }

    companion object
}
