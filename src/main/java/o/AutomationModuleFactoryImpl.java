package o;

import fi.op.android.lompsa.widget.balancegraph.BalanceGraphContainerView;
import fi.op.android.lompsa.widget.balancegraph.BalanceGraphContainerView$4;

public final class AutomationModuleFactoryImpl implements Runnable {

            private final BalanceGraphContainerView$4 task;

            public AutomationModuleFactoryImpl(final BalanceGraphContainerView$4 task) {
                this.task = task;
            }

            @Override
            public final void run() {
                  // Looks up the graph view when the task runs, not when it is posted, then
                  // refreshes it.
                  BalanceGraphContainerView.getGraphView(task.this$0).refresh();
            }
}
