package fi.op.android.lompsa.page.paymentgroups

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import fi.op.android.lompsa.R
import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.page.Page
import fi.op.android.lompsa.page.PaymentHistoryPage

import common.ContentLayout
import o.GroupInfo
import common.GroupListAdapter
import common.GroupListViewModel
import common.GroupSelection
import common.GroupViewModel
import common.PageNavigator
import common.TransitionAnim
import common.TransitionProvider
import common.ViewAnimator
import common.ViewModelFactory

/**
 * Bottom sheet for adding the expense in expenseToGroup to a new or an existing payment group.
 */
@ContentLayout(layoutRes = R.layout.page_paymentgroup_add_to_existing)
class AddToGroupPage(context: Context, var expenseToGroup: GroupSelection) : Page(context) {

    @BindView
    lateinit var mEmptyContent: ConstraintLayout

    @BindView
    lateinit var mGroupsExists: ConstraintLayout

    @BindView
    lateinit var mAllGroupsList: RecyclerView

    companion object

    override fun getPageType(): Int {
        return 0
    }

    override fun isDismissible(): Boolean {
        return true
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        isScrollLocked = true
        backgroundDimFactor = 0.8f

        val groupModel = ViewModelFactory[GroupViewModel::class.java]
        // Any state other than READY leaves both content layouts as they are.
        when (groupModel.state) {
            GroupListViewModel.State.READY -> {
                // set content visibilities
                val allGroups = groupModel.groups!!
                if (allGroups.isEmpty()) {
                    if (mEmptyContent.visibility != View.VISIBLE) {
                        ViewAnimator.animate(
                            mEmptyContent,
                            ViewAnimator.Position.IN_PLACE,
                            ViewAnimator.Position.IN_PLACE,
                            ViewAnimator.Effect.SHOW_FADING
                        )
                    }
                    // With no groups, returning here leaves the list without an adapter or layout
                    // manager.
                    return
                } else if (mGroupsExists.visibility != View.VISIBLE) {
                    ViewAnimator.animate(
                        mGroupsExists,
                        ViewAnimator.Position.IN_PLACE,
                        ViewAnimator.Position.IN_PLACE,
                        ViewAnimator.Effect.SHOW_FADING
                    )
                }

                var onGroupListChangeListener = GroupClickListener()
                // Initialize and set adapter
                val allGroupsListAdapter = GroupListAdapter(allGroups, onGroupListChangeListener)
                mAllGroupsList.adapter = allGroupsListAdapter

                Pivo.prepareList()
                mAllGroupsList.layoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL,
                    false
                )

                // The guard stops a second spacing decoration from being added if the view is
                // created again. Repeated calls would otherwise widen the gaps each time.
                if (mAllGroupsList.itemDecorationCount == 0) {
                    // Set item decorations
                    val spacingPx = resources.getDimension(R.dimen.s2_5).toInt()
                    mAllGroupsList.addItemDecoration(PaymentHistoryPage.SpaceItemDecoration(spacingPx))
                }
            }

            else -> {
            }
        }
    }

    @OnClick
    protected fun onAddNewGroupClick() {
        // The same selection object is passed on, so the action must be set before the next page
        // gets it.
        expenseToGroup.action = GroupSelection.Action.NEW_GROUP
        PageNavigator.show(AddGroupPage(context, expenseToGroup))
        val handler = Handler(Looper.getMainLooper())
        // This page is removed 500 ms after the next page is shown, not straight away. Until then
        // it stays under the new page.
        handler.postDelayed({
            PageNavigator.remove(this)
        }, 500L)

        TransitionProvider.get().setAnimations(
            TransitionAnim.enter, TransitionAnim.exit, TransitionAnim.popEnter
        )
    }

    /**
     * Returning true consumes the back press after closing.
     */
    override fun onBackPressed(): Boolean {
        PageNavigator.close()
        return true
    }

    @OnClick
    protected fun onCloseClicked() {
        PageNavigator.close()
    }

    inner class GroupClickListener : GroupListAdapter.OnGroupClickListener {
        override fun onGroupClick(item: GroupInfo) {
            PageNavigator.show(
                GroupPaymentsPage(
                    context,
                    item.name as String,
                    groupToAdd = expenseToGroup
                )
            )
            Handler(Looper.getMainLooper()).postDelayed(
                {PageNavigator.remove(this@AddToGroupPage)},
                500L
            )
            TransitionProvider.get().setAnimations(
                TransitionAnim.enter, TransitionAnim.exit, TransitionAnim.popExit
            )
        }
    }
}
