/*
 * Animation that moves each label rect in the owner's labelRects on every frame, from the rect at
 * the same position in fromRects toward the rect at that position in toRects. Afterwards it
 * repositions the labels, applies the rects and redraws the graph with balance lines. Rects are
 * matched by position in each SparseArray, not by key. When the animation is not expanding,
 * progress runs from 1 down to 0, so the movement plays backwards.
 */
package fi.op.android.lompsa.widget.balancegraph;

import android.graphics.RectF;
import android.util.SparseArray;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import common.GraphHelper;

final class BalanceGraphTextShadowOverlayView$5 extends Animation {
    final BalanceGraphTextShadowOverlayView owner;
    final SparseArray fromRects;
    final SparseArray toRects;
    final boolean expanding;

    BalanceGraphTextShadowOverlayView$5(BalanceGraphTextShadowOverlayView view, SparseArray fromRects,
                                        SparseArray toRects, boolean expand) {
        super();
        this.owner = view;
        this.fromRects = fromRects;
        this.toRects = toRects;
        this.expanding = expand;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        for (int i = 0; i < owner.labelRects.size(); i++) {
            RectF fromRect = null;
            // fromRects may be shorter than labelRects, and any position past its end leaves that
            // rect unmoved.
            if (i < fromRects.size()) {
                fromRect = (RectF) fromRects.get(fromRects.keyAt(i));
            }
            RectF currentRect = owner.labelRects.get(owner.labelRects.keyAt(i));
            // toRects is read at position i without a bounds check, so it must hold at least as
            // many entries as labelRects.
            RectF toRect = (RectF) toRects.get(toRects.keyAt(i));
            float progress;
            if (expanding) {
                progress = interpolatedTime;
            } else {
                progress = 1.0F - interpolatedTime;
            }
            // move the rect from the start position towards the target, above or below the start
            if (fromRect != null && currentRect != null) {
                // If the start lies at or below the current rect, both edges are measured from
                // fromRect.top: with fromRect.top 200, toRect.bottom 100 and progress 0.5, the
                // bottom becomes 150.
                if (fromRect.top >= currentRect.bottom) {
                    currentRect.bottom = fromRect.top - (int) ((fromRect.top - toRect.bottom) * progress);
                    currentRect.top = fromRect.top - (int) (progress * (fromRect.top - toRect.top));
                } else {
                    currentRect.bottom = fromRect.bottom + (int) ((toRect.bottom - fromRect.bottom) * progress);
                    currentRect.top = fromRect.bottom + (int) (progress * (toRect.top - fromRect.bottom));
                }
            }
        }
        // On the first frame the labels keep their margins, but the rects are still applied and
        // the graph is redrawn.
        if (interpolatedTime > 0.0F) {
            owner.positionLabels();
        }
        GraphHelper.applyRects(owner.labelRects);
        BalanceGraphTextShadowOverlayView.getGraphView(owner).setDrawLinesToBalance(true);
        BalanceGraphTextShadowOverlayView.getGraphView(owner).invalidate();
    }
}
