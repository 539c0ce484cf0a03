package fi.op.android.lompsa.page.paymentgroups

import android.view.View
import o.ViewTransitions

/**
 * Add Members Reveal Runnable.
 *
 * @param page Group Payments Page.
 */
internal class GroupPaymentsRevealRunnable(private val page: GroupPaymentsPage) : Runnable {

    override fun run() {
        // Show AddMember button fading in.
        val button = page.mAddMembers
        // Skips the fade when the button is already visible, so it never fades in twice.
        if (button.visibility != View.VISIBLE) {
            ViewTransitions.fade(button, ViewTransitions.Placement.IN_PLACE, ViewTransitions.Placement.IN_PLACE,
                    ViewTransitions.Effect.SHOW_FADING)
        }
    }
}
