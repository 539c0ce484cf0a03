/*
 * Ends the check-icon bounce. When the bounce view's Lottie playback finishes, the page's looping
 * check icon is placed over the amount and started 200 ms later unless it is activated. The bounce
 * view is then hidden, so only the looping icon stays.
 */
package fi.op.android.lompsa.page.p2p;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;


public final class BillSplitTransactionDetailsBounceListener implements Animator.AnimatorListener {
    final BillSplitTransactionDetailsPage page;

    BillSplitTransactionDetailsBounceListener(BillSplitTransactionDetailsPage billSplitTransactionDetailsPage) {
        page = billSplitTransactionDetailsPage;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Placing the icon does not start it; playback is left to the delayed call below.
        BillSplitTransactionDetailsPage.placeCheckIcon(page);
        if (!page.mAnimatedCheckIcon.isActivated()) {
            new Handler().postDelayed(() -> startCheckIcon(this), 200);
        }
        // Dropping the listeners keeps this handler from running again if the bounce is replayed.
        animator.removeAllListeners();
        page.mAnimatedCheckIconBounce.setVisibility(View.INVISIBLE);
    }

    public static void startCheckIcon(BillSplitTransactionDetailsBounceListener billSplitTransactionDetailsBounceListener) {
        billSplitTransactionDetailsBounceListener.page.mAnimatedCheckIcon.playAnimation();
    }
}
