/*
 * Fades the graph's small round paint while the details panel closes: alpha is (1 - f) * 255, so
 * progress 0.5 gives 127 and 1 gives 0.
 */
package fi.op.android.lompsa.widget.balancegraph;

import common.ProgressInterpolator;

final class BalanceGraphContainerView$3 implements ProgressInterpolator.ProgressListener {
    final BalanceGraphContainerView this$0;

    BalanceGraphContainerView$3(BalanceGraphContainerView balanceGraphContainerView) {
        this.this$0 = balanceGraphContainerView;
    }

    @Override
    public final void onProgress(float f) {
        this.this$0.graphView.setSmallRoundPaintAlpha((int) ((1.0f - f) * 255.0f));
    }
}
