/*
 * Dispatches a bottom-sheet selection by its Int code, so any non-Int item makes the cast throw: 0
 * closes members, 1 refreshes payments and records an event, 2 marks settled and tracks a members
 * label, 3 opens details. After the branch it collapses a visible members view, schedules the
 * show-members fade and collapses the bottom sheet.
 */
package fi.op.android.lompsa.page.paymentgroups

import android.view.View
import android.view.animation.Animation
import o.Analytics
import o.AnalyticsConfig
import o.CollapseAnimation
import o.SelectionListener
import org.json.JSONObject

/**
 * On Selection.
 *
 * @param page Group Payments Page.
 */
internal class GroupPaymentsSelectionListener(val page: GroupPaymentsPage) : SelectionListener {

    override fun onSelected(item: Any) {
        // Codes outside 0 to 3 match no branch and go straight to the collapse steps.
        when (item as Int) {
            0 -> {
                // Close Members list case.
                page.closeMembers()
            }
            1 -> {
                // Start loading all payments.
                page.refreshPayments()
                // Analytics.
                Analytics.instance().record(AnalyticsConfig.EVENT_NAME, AnalyticsConfig.KEY_TYPE,
                        AnalyticsConfig.VALUE_PROMPT)
            }
            2 -> {
                // Settle Payments.
                page.markSettled()

                // Analytics.
                try {
                    val c = page.selectedMembers
                    val value: String
                    // With no selected members, the group's member count picks the label; with any
                    // selection, NO_MEMBERS_TITLE is sent instead.
                    if (c == null || c.isEmpty()) {
                        // No selection: report whether the group has one or more members.
                        val size = page.mPaymentGroup.members?.size
                        // For example 3 members give MEMBERS_PLURAL and 1 gives MEMBERS_SINGULAR;
                        // a null member list throws here and the catch drops the event, though
                        // markSettled has already run.
                        value = if (size!! > 1) {
                            AnalyticsConfig.MEMBERS_PLURAL
                        } else {
                            AnalyticsConfig.MEMBERS_SINGULAR
                        }
                    } else {
                        value = AnalyticsConfig.NO_MEMBERS_TITLE
                    }
                    val properties = hashMapOf<String, Any>(
                            Pair(AnalyticsConfig.KEY_TYPE, AnalyticsConfig.VALUE_MEMBERS),
                            Pair(AnalyticsConfig.KEY_LABEL, value))
                    val jsonObject = JSONObject(properties)
                    val platform = Analytics.instance()
                    val event = AnalyticsConfig.EVENT_NAME
                    if (AnalyticsConfig.isEnabled() && platform.tracker != null) {
                        platform.tracker.trackEvent(event, jsonObject)
                    }
                } catch (e: Exception) {
                    // Ignore.
                }
            }
            3 -> {
                // Details.
                page.openDetails()
            }
        }

        // If currently active, collapse group members.
        val groupMembersExpanded = page.mGroupMembersExpanded
        // Only a visible members view is collapsed; otherwise no show-members fade is scheduled.
        if (groupMembersExpanded.visibility == View.VISIBLE) {
            // The view's current measured height is where the CollapseAnimation starts shrinking
            // from.
            val originalHeight = groupMembersExpanded.measuredHeight
            val members: Animation = CollapseAnimation(groupMembersExpanded, originalHeight)
            members.duration = 500L
            groupMembersExpanded.startAnimation(members)

            // Delayed run for preparing the reveal animation.
            val revealDelay = 500L
            val revealRunnable = GroupPaymentsShowMembersRunnable(this)
            // The 500 ms delay equals the collapse duration, so the fade begins as the collapse
            // ends.
            page.mShowMembers.postDelayed(revealRunnable, revealDelay)
        }

        // Collapse the bottom sheet.
        page.bottomSheetFragment.collapse()
    }
}
