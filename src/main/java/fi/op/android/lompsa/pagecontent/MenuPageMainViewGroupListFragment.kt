/*
 * Shows the payment groups held by the shared GroupModel, switching between a loading spinner, an
 * empty-state panel, an error panel and the populated list. loadGroups is the one path that
 * redraws the screen from the model's state. It runs when the view is created and again after
 * every group fetch, create, delete or update event, so the screen is rebuilt from the model
 * rather than patched. Pull-to-refresh restarts the model. The fade helpers skip views that are
 * already in the target visibility, so repeated reloads do not replay animations.
 */
package fi.op.android.lompsa.pagecontent

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import fi.op.android.lompsa.R
import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.page.Page
import fi.op.android.lompsa.page.PaymentHistoryPage
import fi.op.android.lompsa.page.paymentgroups.AddGroupPage
import fi.op.android.lompsa.page.paymentgroups.GroupPaymentsPage
import fi.op.android.lompsa.widget.LompsaTextView

import common.PageNavigator
import common.ServiceLocator
import common.ViewAnimations
import o.BaseModel
import o.Layout
import o.GroupEvents
import o.GroupInfo
import o.GroupListAdapter
import o.GroupModel
import org.greenrobot.eventbus.Subscribe

@Layout(2131558675)
class MenuPageMainViewGroupListFragment(page: Page) : PageContent(page) {

    lateinit var mAllGroupsList: RecyclerView

    lateinit var mAddGroupParent: ConstraintLayout

    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    lateinit var groupsListAdapter: GroupListAdapter
    /**
     * Assigned only in the READY branch, so reading it before the first successful load throws,
     * because it is lateinit.
     */
    lateinit var groupsData: List<GroupInfo>

    lateinit var mEmptyState: ConstraintLayout

    lateinit var mEmptyTitle: LompsaTextView

    lateinit var mEmptyText: LompsaTextView

    override fun onViewCreated(view: View) {
        loadGroups()
        // The refresh indicator is cleared only in onGroupFetchEvent, not here.
        mSwipeRefreshLayout.setOnRefreshListener { ServiceLocator.get(GroupModel::class.java).start(null) }
    }

    private fun loadGroups() {
        val groupsViewModel: GroupModel = ServiceLocator.get(GroupModel::class.java)
        // Refresh is disabled up front and re-enabled only in READY, so a pull cannot restart the
        // model while it is loading or after it has failed.
        mSwipeRefreshLayout.isEnabled = false
        when (groupsViewModel.getState()) {
            BaseModel.State.READY -> {
                // READY is assumed to carry a non-null result; the !! throws otherwise.
                groupsData = groupsViewModel.result!!
                setLoading(false)
                mSwipeRefreshLayout.isEnabled = true
                if (groupsData.isEmpty()) {
                    // With no groups, the non-error empty text and the add-group control are
                    // shown, and the list is hidden.
                    setEmptyState(false)
                    mAllGroupsList.fadeOut()

                } else {
                    mEmptyState.fadeOut()
                    mAddGroupParent.fadeIn()
                    mAllGroupsList.fadeIn()
                    // Every READY reload builds a fresh adapter and layout manager, which replace
                    // the previous ones wholesale.
                    groupsListAdapter =
                        GroupListAdapter(groupsData, object : GroupListAdapter.OnGroupClickListener {
                            override fun onItemClick(item: GroupInfo) {
                                PageNavigator.push(GroupPaymentsPage(context, item.id as String))
                            }
                        })
                    mAllGroupsList.adapter = groupsListAdapter
                    mAllGroupsList.layoutManager =
                        LinearLayoutManager(Pivo.getAppContext(), RecyclerView.VERTICAL, false)
                    // Because the same RecyclerView is reused across reloads, this check keeps
                    // each reload from stacking another bottom spacer.
                    if (mAllGroupsList.itemDecorationCount == 0)
                        mAllGroupsList.addItemDecoration(
                            PaymentHistoryPage.BottomSpaceDecoration(
                                resources.getDimension(
                                    2131165563
                                ).toInt()
                            )
                        )

                }


            }
            // On failure the spinner is hidden and the error panel shown, while refresh stays
            // disabled from the step above.
            BaseModel.State.FAILED -> {
                setLoading(false)
                showError()
            }
            else -> {
                // Any state other than READY or FAILED counts as loading, so the empty-state and
                // add-group views are hidden behind the spinner.
                setLoading(true)

            }
        }
    }

    private fun showError() {
        // The list is hidden at once, without a fade.
        mAllGroupsList.visibility = View.GONE
        mEmptyState.fadeIn()
        setEmptyState(true)


    }

    /**
     * The non-error variant fades mEmptyState in itself. The error variant only swaps the texts
     * and hides add-group, leaving mEmptyState to showError.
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
            val anchor = ViewAnimations.Position.IN_PLACE
            ViewAnimations.animateVisibility(this, anchor, anchor, ViewAnimations.Mode.SHOW_FADING)
        }
    }

    // Fades the view out in place, only when it is currently shown
    private fun View.fadeOut() {
        if (visibility == View.VISIBLE) {
            val anchor = ViewAnimations.Position.IN_PLACE
            ViewAnimations.animateVisibility(this, anchor, anchor, ViewAnimations.Mode.HIDE_FADING)
        }
    }

    fun onAddGroupPressed() {
        PageNavigator.push(AddGroupPage(context))
    }

    @Subscribe
    fun onGroupFetchEvent(groupFetchEvent: GroupEvents.GroupFetchEvent?) {
        // Stops the pull-to-refresh indicator before reloading, whatever state the fetch ended in.
        mSwipeRefreshLayout.isRefreshing = false
        loadGroups()
    }

    /**
     * The deleted, created and updated handlers each just redraw from the model's current state.
     */
    @Subscribe
    fun onWSPaymentGroupDeletedEvent(event: GroupEvents.WSPaymentGroupDeletedEvent) {
        loadGroups()
    }

    @Subscribe
    fun onWSPaymentGroupCreatedEvent(event: GroupEvents.WSPaymentGroupCreatedEvent) {
        loadGroups()
    }

    @Subscribe
    fun onWSPaymentGroupUpdatedEvent(event: GroupEvents.WSPaymentGroupUpdatedEvent) {
        loadGroups()
    }

    companion object
}
