/*
 * After the check icon animation ends, this runs the page's check icon animation and schedules the
 * receipt check 200 ms later unless the receipt icon is already activated. It then detaches every
 * listener from the animator and hides the first check icon. checkReceipt plays the receipt icon
 * animation and then calls showSepaAdIfDue.
 */
package fi.op.android.lompsa.page.p2p;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

import o.ReceiptCheckTask;

public final class P2PTransactionDetails2Page$4 implements Animator.AnimatorListener {
    final P2PTransactionDetails2Page page;

    P2PTransactionDetails2Page$4(final P2PTransactionDetails2Page this$0) {
        this.page = this$0;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        P2PTransactionDetails2Page.animateCheckIconNow(this.page);
        if (!this.page.mAnimatedCheckIconReceipt.isActivated()) {
            new Handler().postDelayed(new ReceiptCheckTask(this), 200L);
        }
        // Removing all listeners, not just this one, means a later run of the same animator
        // triggers none of them.
        animation.removeAllListeners();
        this.page.mAnimatedCheckIcon.setVisibility(View.INVISIBLE);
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

    public static void checkReceipt(final P2PTransactionDetails2Page$4 this$0) {
        // Plays the receipt animation now, or once the view becomes visible
        this$0.page.mAnimatedCheckIconReceipt.playAnimation();
        P2PTransactionDetails2Page.showSepaAdIfDue(this$0.page);
    }
}
