/*
 * Fades the page's mShowMembers view in place, posted by the selection listener to run after the
 * 500 ms member-list collapse.
 */
package fi.op.android.lompsa.page.paymentgroups

import android.view.View
import o.ViewTransitions

/**
 * Show Members Runnable.
 *
 * @param listener Group Payments Selection Handler.
 */
internal class GroupPaymentsShowMembersRunnable(private val listener: GroupPaymentsSelectionListener) : Runnable {

    override fun run() {
        val button = listener.page.mShowMembers
        // Already visible views are left alone, so no fade restarts.
        if (button.visibility != View.VISIBLE) {
            ViewTransitions.fade(button, ViewTransitions.Placement.IN_PLACE, ViewTransitions.Placement.IN_PLACE,
                    ViewTransitions.Effect.SHOW_FADING)
        }
    }
}
