package o;

import fi.op.android.lompsa.widget.LompsaViewPager;
import fi.op.android.lompsa.widget.mainview.MainViewSaldoViewer;

/**
 * LompsaViewPager.PagingListener that forwards each paging change to the static
 * MainViewSaldoViewer.handlePagingChanged, passing the viewer captured at construction and the new
 * enabled flag.
 */
public final class SaldoPagingListener implements LompsaViewPager.PagingListener {

        private final MainViewSaldoViewer viewer;

        public SaldoPagingListener(final MainViewSaldoViewer viewer) {
            this.viewer = viewer;
        }

        @Override
        public final void onPagingChanged(final boolean enabled) {
            MainViewSaldoViewer.handlePagingChanged(viewer, enabled);
        }
    }
