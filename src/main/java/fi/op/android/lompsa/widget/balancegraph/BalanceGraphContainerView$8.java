/*
 * Runnable that scrolls the graph horizontally to the offset from getCenterOffset(), which centres
 * today's day on screen; vertical scroll stays 0.
 */
package fi.op.android.lompsa.widget.balancegraph;

public final class BalanceGraphContainerView$8 implements Runnable {
    final BalanceGraphContainerView this$0;

    public BalanceGraphContainerView$8(BalanceGraphContainerView balanceGraphContainerView) {
        this.this$0 = balanceGraphContainerView;
    }

    @Override
    public final void run() {
        this.this$0.scrollView.scrollTo(BalanceGraphContainerView.getCenterOffset(), 0);
    }
}
