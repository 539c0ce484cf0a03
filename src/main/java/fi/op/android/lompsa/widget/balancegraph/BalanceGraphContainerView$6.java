/*
 * Animation listener for the details panel's closing scale animation; once it ends, the panel is
 * removed from layout and the graph leaves detailed mode.
 */
package fi.op.android.lompsa.widget.balancegraph;

import android.view.View;
import android.view.animation.Animation;

final class BalanceGraphContainerView$6 implements Animation.AnimationListener {
    final BalanceGraphContainerView this$0;

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    BalanceGraphContainerView$6(BalanceGraphContainerView balanceGraphContainerView) {
        this.this$0 = balanceGraphContainerView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The animation is cleared first so its fill-after transform no longer applies, then the
        // panel is set GONE and the graph view switches back to normal mode.
        this.this$0.detailsView.setAnimation(null);
        this.this$0.detailsView.setVisibility(View.GONE);
        this.this$0.graphView.setDetailedMode(false);
    }
}
