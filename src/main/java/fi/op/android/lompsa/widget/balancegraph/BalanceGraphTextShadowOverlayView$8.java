/*
 * Listener for the expand/collapse label animation. On start it fades the labels in or out against
 * targetRects. On end it clears the animating flag and detaches the animation from the owner.
 * After a collapse it also puts previousRects back as the owner's labelRects, applies them and
 * redraws the graph without balance lines. The optional end listener is called last in both
 * directions.
 */
package fi.op.android.lompsa.widget.balancegraph;

import android.util.SparseArray;
import android.view.animation.Animation;

import common.GraphHelper;
import o.AnimationHelper;

final class BalanceGraphTextShadowOverlayView$8 implements Animation.AnimationListener {
    final BalanceGraphTextShadowOverlayView owner;
    final boolean expanding;
    final SparseArray targetRects;
    final SparseArray previousRects;
    final AnimationHelper.EndListener endListener;

    BalanceGraphTextShadowOverlayView$8(BalanceGraphTextShadowOverlayView view, boolean expand,
                                        SparseArray targetRects, SparseArray previousRects,
                                        AnimationHelper.EndListener endListener) {
        this.owner = view;
        this.expanding = expand;
        this.targetRects = targetRects;
        this.previousRects = previousRects;
        this.endListener = endListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (expanding) {
            BalanceGraphTextShadowOverlayView.showLabels(owner, targetRects);
        } else {
            BalanceGraphTextShadowOverlayView.hideLabels(owner, targetRects);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        GraphHelper.setAnimating(false);
        owner.setAnimation(null);
        if (!expanding) {
            // The animation moved the rects in labelRects frame by frame, so the collapsed state
            // uses previousRects in their place.
            owner.labelRects = previousRects;
            GraphHelper.applyRects(owner.labelRects);
            BalanceGraphTextShadowOverlayView.getGraphView(owner).setDrawLinesToBalance(false);
            BalanceGraphTextShadowOverlayView.getGraphView(owner).invalidate();
        }

        if (endListener != null) {
            endListener.onAnimationEnd();
        }
    }
}
