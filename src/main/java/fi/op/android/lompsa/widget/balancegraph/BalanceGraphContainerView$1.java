/*
 * Animation listener for the details panel's opening scale animation; only its end callback does
 * work, restoring the shared graph state once the panel has fully grown.
 */
package fi.op.android.lompsa.widget.balancegraph;

import android.view.animation.Animation;

import common.BalanceGraphState;

final class BalanceGraphContainerView$1 implements Animation.AnimationListener {
    final BalanceGraphContainerView this$0;

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    BalanceGraphContainerView$1(BalanceGraphContainerView balanceGraphContainerView) {
        this.this$0 = balanceGraphContainerView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Removing the finished animation drops the fill-after transform, then the shared state
        // stops reporting an animation and allows snapping again.
        this.this$0.detailsView.setAnimation(null);
        BalanceGraphState.setAnimating(false);
        BalanceGraphState.setSnapEnabled(true);
    }
}
