package common;

import fi.op.android.lompsa.widget.LompsaViewPager;
import fi.op.android.lompsa.widget.mainview.MainViewSaldoViewer;

/**
 * While the saldo pager is dragged, the menu page's own pager stops taking swipes.
 */
public final class DragThresholdListener implements LompsaViewPager.DragListener {
    private final MainViewSaldoViewer viewer;

    public DragThresholdListener(MainViewSaldoViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onDrag(boolean value) {
        MainViewSaldoViewer.applyVisibility(viewer, value);
    }
}
