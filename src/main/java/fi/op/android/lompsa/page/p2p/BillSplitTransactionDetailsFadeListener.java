/*
 * Stages the content reveal after the bounce view's spring move ends. With the page's
 * animationDelay of 300 ms, the bottom area fades in after 480 ms (300 × 1.6), and the scroll
 * content, header text and header icon follow after 960 ms.
 */
package fi.op.android.lompsa.page.p2p;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

import common.ViewAnimations;

public final class BillSplitTransactionDetailsFadeListener implements Animator.AnimatorListener {
    final BillSplitTransactionDetailsPage page;

    BillSplitTransactionDetailsFadeListener(BillSplitTransactionDetailsPage billSplitTransactionDetailsPage) {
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
        // Both delays are counted from the end of the move, not from each other.
        new Handler().postDelayed(() -> fadeInBottom(this), (long) (BillSplitTransactionDetailsPage.getAnimationDelay(page) * 1.6));
        new Handler().postDelayed(() -> fadeInViews(this), (long) (BillSplitTransactionDetailsPage.getAnimationDelay(page) * 1.6 * 2.0));
    }

    public static void fadeInBottom(BillSplitTransactionDetailsFadeListener billSplitTransactionDetailsFadeListener) {
        // Raises the bottom area from the zero alpha that onViewCreated sets when content starts
        // hidden, over 200 ms.
        billSplitTransactionDetailsFadeListener.page.mBottom.animate().alpha(1f).setDuration(200).start();
    }

    public static void fadeInViews(BillSplitTransactionDetailsFadeListener billSplitTransactionDetailsFadeListener) {
        View view = billSplitTransactionDetailsFadeListener.page.mScrollViewContainer;
        // Each view is animated only when it is not already visible, so views that were never
        // hidden are not faded in a second time.
        if (view.getVisibility() != View.VISIBLE) {
            ViewAnimations.animateVisibility(view, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.SHOW_FADING);
        }
        View view1 = billSplitTransactionDetailsFadeListener.page.mHeaderText;
        if (view1.getVisibility() != View.VISIBLE) {
            ViewAnimations.animateVisibility(view1, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.SHOW_FADING);
        }
        View view2 = billSplitTransactionDetailsFadeListener.page.mHeaderIcon;
        if (view2.getVisibility() != View.VISIBLE) {
            ViewAnimations.animateVisibility(view2, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.SHOW_FADING);
        }
    }
}
