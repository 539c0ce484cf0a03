/*
 * Reacts to the end of a page animation by scheduling two delayed steps on the page's views: first
 * revealing the scroll container, header text and header icon, then fading in the bottom view.
 * Both delays come from the page's animationDuration, and the second is twice the first. The
 * static revealViews and fadeBottom take this listener and act on the views of its page, and the
 * posted tasks are built with the same listener.
 */
package fi.op.android.lompsa.page.p2p;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

import o.FadeBottomTask;
import o.RevealViewsTask;
import common.ViewAnimations;

public final class P2PTransactionDetails2Page$1 implements Animator.AnimatorListener {
    final P2PTransactionDetails2Page page;

    P2PTransactionDetails2Page$1(final P2PTransactionDetails2Page this$0) {
        this.page = this$0;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        String paymentId = this.page.paymentId;
        // For example, an animationDuration of 500 gives a reveal at 800 ms and a fade at 1600 ms,
        // and the cast to long drops any fractional millisecond.
        new Handler().postDelayed(new RevealViewsTask(this), (long)(this.page.animationDuration * 1.6));
        new Handler().postDelayed(new FadeBottomTask(this), (long)(this.page.animationDuration * 1.6 * 2.0));
    }

    @Override
    public final void onAnimationStart(final Animator animation) {
    }

    @Override
    public final void onAnimationCancel(final Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(final Animator animation) {
    }

    /**
     * Each view is animated only if it is not VISIBLE already, so a repeat call skips views that
     * are already shown.
     */
    public static void revealViews(final P2PTransactionDetails2Page$1 this$0) {
        if (this$0.page.mScrollviewContainer.getVisibility() != View.VISIBLE) {
            ViewAnimations.animateVisibility(this$0.page.mScrollviewContainer, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.SHOW_FADING);
        }
        if (this$0.page.mHeaderText.getVisibility() != View.VISIBLE) {
            ViewAnimations.animateVisibility(this$0.page.mHeaderText, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.SHOW_FADING);
        }
        if (this$0.page.mHeaderIcon.getVisibility() != View.VISIBLE) {
            ViewAnimations.animateVisibility(this$0.page.mHeaderIcon, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.SHOW_FADING);
        }
    }

    public static void fadeBottom(final P2PTransactionDetails2Page$1 this$0) {
        this$0.page.mBottom.animate().alpha(1.0f).setDuration(200L).start();
    }
}
