package fi.op.android.lompsa.page.paymentgroups

import android.view.View
import common.ViewAnimations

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
            ViewAnimations.animateVisibility(button, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE,
                    ViewAnimations.Mode.SHOW_FADING)
        }
    }
}
