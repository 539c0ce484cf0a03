/*
 * Handles the end of a page animation by running the page's check icon animation at once,
 * scheduling a bottom fade and then a reveal of the scroll container, header text and header icon,
 * and hiding the delayed-payment check icon. The order is the reverse of the other reveal
 * listener, because here the fade comes first. The static fadeBottom and revealViews take this
 * listener and act on its page's views.
 */
package fi.op.android.lompsa.page.p2p;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

import o.FadeBottomLaterTask;
import o.RevealViewsLaterTask;
import common.ViewAnimations;

public final class P2PTransactionDetails2Page$2 implements Animator.AnimatorListener {
    final P2PTransactionDetails2Page page;

    P2PTransactionDetails2Page$2(final P2PTransactionDetails2Page this$0) {
        this.page = this$0;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        P2PTransactionDetails2Page.animateCheckIconNow(this.page);
        // With an animationDuration of 500, the fade is posted for 800 ms and the reveal for 1600
        // ms after the animation ends.
        new Handler().postDelayed(new FadeBottomLaterTask(this), (long)(this.page.animationDuration * 1.6));
        new Handler().postDelayed(new RevealViewsLaterTask(this), (long)(this.page.animationDuration * 1.6 * 2.0));
        // INVISIBLE rather than GONE keeps the icon's layout space, so surrounding views do not
        // shift.
        this.page.mAnimatedCheckIconDelayedPayment.setVisibility(View.INVISIBLE);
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

    public static void fadeBottom(final P2PTransactionDetails2Page$2 this$0) {
        this$0.page.mBottom.animate().alpha(1.0f).setDuration(200L).start();
    }

    public static void revealViews(final P2PTransactionDetails2Page$2 this$0) {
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
}
