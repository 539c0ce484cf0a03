/*
 * Runnable that keeps a strong reference to one container view and, each time it runs, fetches
 * that view's callback through BalanceGraphContainerView and calls onGraphLaidOut on it.
 */
package o;

import fi.op.android.lompsa.widget.balancegraph.BalanceGraphContainerView;

public final class GraphLaidOutRunnable implements Runnable {

            private final BalanceGraphContainerView task;

            public GraphLaidOutRunnable(final BalanceGraphContainerView task) {
                this.task = task;
            }

            @Override
            public final void run() {
                  // Runs the container's callback once its graph is laid out.
                  BalanceGraphContainerView.getCallback(task).onGraphLaidOut();
            }
}
