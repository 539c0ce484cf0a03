package o;

import android.view.View;

import fi.op.android.lompsa.widget.mainview.MainViewSaldoViewer;

/**
 * Click listener bound to one MainViewSaldoViewer and one of its SaldoItem entries; each click
 * passes both to the static MainViewSaldoViewer.handleItemClick.
 */
public final class SaldoItemClickListener implements View.OnClickListener {

            private final MainViewSaldoViewer viewer;
            /**
             * Captured per listener, so each item needs its own instance for handleItemClick to
             * know which item was clicked.
             */
            private final MainViewSaldoViewer.SaldoItem receiver;

            public SaldoItemClickListener(final MainViewSaldoViewer viewer, final MainViewSaldoViewer.SaldoItem receiver) {
                this.viewer = viewer;
                this.receiver = receiver;
            }

            @Override
            public final void onClick(final View view) {
                  MainViewSaldoViewer.handleItemClick(viewer, receiver);
            }
}
