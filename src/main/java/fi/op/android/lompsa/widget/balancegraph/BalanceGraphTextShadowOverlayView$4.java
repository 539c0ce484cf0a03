/*
 * Recentres a label layout over its graph point once the text view has been laid out again, for
 * example after a font size change. It is a one-shot global-layout listener that removes itself on
 * its first call.
 */
package fi.op.android.lompsa.widget.balancegraph;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import fi.op.android.lompsa.widget.LompsaTextView;

import common.GraphHelper;
import common.GraphPoint;

final class BalanceGraphTextShadowOverlayView$4 implements ViewTreeObserver.OnGlobalLayoutListener {
    final BalanceGraphTextShadowOverlayView owner;
    final LompsaTextView labelView;
    final GraphPoint point;
    final LinearLayout layout;

    BalanceGraphTextShadowOverlayView$4(BalanceGraphTextShadowOverlayView view, LompsaTextView labelView,
                                        GraphPoint point, LinearLayout layout) {
        this.owner = view;
        this.labelView = labelView;
        this.point = point;
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so that the requestLayout below, which starts another layout pass, does
        // not call this listener again.
        labelView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Uses the layout's actual width after layout, for example graphLeft 16, point.x 200 and
        // width 120 give a left margin of 156.
        float margin = GraphHelper.graphLeft + point.x - layout.getWidth() / 2;
        ((FrameLayout.LayoutParams) layout.getLayoutParams()).leftMargin = (int) margin;
        layout.requestLayout();
    }
}
