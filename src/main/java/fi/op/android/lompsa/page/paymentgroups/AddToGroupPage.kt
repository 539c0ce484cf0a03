/*
 * Lets the user file a pending expense into an existing payment group or start a new group. When
 * the view is created it reads GroupModel from ServiceLocator, and only in READY state does it
 * fade in either the empty-content layout or the groups layout and give the RecyclerView a
 * GroupListAdapter. Picking a group or the add-new action pushes the next page with the same
 * expenseToGroup, then removes this page from PageNavigator 500 ms later on the main thread. Back
 * and close both close the page.
 */
package fi.op.android.lompsa.page.paymentgroups

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fi.op.android.lompsa.R
import fi.op.android.lompsa.page.Page
import fi.op.android.lompsa.page.PaymentHistoryPage

import common.PageNavigator
import common.ServiceLocator
import common.ViewAnimations
import o.BaseModel
import o.Layout
import o.ExpenseToGroup
import o.GroupInfo
import o.GroupListAdapter
import o.GroupModel

@Layout(R.layout.page_paymentgroup_add_to_existing)
class AddToGroupPage(context: Context, var expenseToGroup: ExpenseToGroup) : Page(context) {

    /**
     * Must be assigned before onViewCreated reads it, or access throws
     * UninitializedPropertyAccessException; the same holds for the two views below.
     */
    lateinit var mEmptyContent: ConstraintLayout

    lateinit var mGroupsExists: ConstraintLayout

    lateinit var mAllGroupsList: RecyclerView

    companion object {}

    override fun isDismissible(): Boolean {
        return true
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        setScrollLocked(true)
        backgroundDimFactor = 0.8f

        val groupModel = ServiceLocator.get(GroupModel::class.java)
        // Any state other than READY leaves both layouts as they are and sets no adapter.
        when (groupModel.getState()) {
            BaseModel.State.READY -> {
                // set content visibilities
                val allGroups = groupModel.result!!
                if (allGroups.isEmpty()) {
                    // The visibility check keeps the fade from replaying on a layout that is
                    // already shown.
                    if (mEmptyContent.visibility != View.VISIBLE) {
                        ViewAnimations.animateVisibility(
                            mEmptyContent,
                            ViewAnimations.Position.IN_PLACE,
                            ViewAnimations.Position.IN_PLACE,
                            ViewAnimations.Mode.SHOW_FADING
                        )
                    }
                    // Returning here means an empty result never gets an adapter or layout
                    // manager.
                    return
                } else if (mGroupsExists.visibility != View.VISIBLE) {
                    ViewAnimations.animateVisibility(
                        mGroupsExists,
                        ViewAnimations.Position.IN_PLACE,
                        ViewAnimations.Position.IN_PLACE,
                        ViewAnimations.Mode.SHOW_FADING
                    )
                }

                var onGroupListChangeListener = GroupClickListener()
                // Initialize and set adapter
                val allGroupsListAdapter = GroupListAdapter(allGroups, onGroupListChangeListener)
                mAllGroupsList.adapter = allGroupsListAdapter

                mAllGroupsList.layoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL,
                    false
                )

                // If this runs again on the same list, the guard stops a second spacing decoration
                // from stacking on the first.
                if (mAllGroupsList.itemDecorationCount == 0) {
                    // Set item decorations
                    val spacingPx = resources.getDimension(R.dimen.s2_5).toInt()
                    mAllGroupsList.addItemDecoration(PaymentHistoryPage.BottomSpaceDecoration(spacingPx))
                }
            }

            else -> {
            }
        }
    }

    protected fun onAddNewGroupClick() {
        // The state is set before the push so AddGroupPage receives the updated object.
        expenseToGroup.state = ExpenseToGroup.State.NEW_GROUP
        PageNavigator.push(AddGroupPage(context, expenseToGroup))
        val handler = Handler(Looper.getMainLooper())
        // This page stays in the navigator for 500 ms after the push and is then removed, not
        // closed.
        handler.postDelayed({
            PageNavigator.remove(this)
        }, 500L)
    }

    override fun onBackPressed(): Boolean {
        PageNavigator.close(this)
        // Returning true marks the back press as handled.
        return true
    }

    protected fun onCloseClicked() {
        PageNavigator.close(this)
    }

    inner class GroupClickListener : GroupListAdapter.OnGroupClickListener {
        override fun onItemClick(item: GroupInfo) {
            // The cast throws if the group id is null or not a String.
            PageNavigator.push(
                GroupPaymentsPage(
                    context,
                    item.id as String,
                    pendingExpense = expenseToGroup
                )
            )
            Handler(Looper.getMainLooper()).postDelayed(
                {PageNavigator.remove(this@AddToGroupPage)},
                500L
            )
        }
    }
}
