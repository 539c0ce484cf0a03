package common;

import android.view.View;

import fi.op.android.lompsa.widget.mainview.MainViewSaldoViewer;

/**
 * Yes in the saldo page's remove dialog: the account or card is taken off the main view.
 */
public final class RemoveConfirmListener implements View.OnClickListener {
    private final MainViewSaldoViewer viewer;
    private final MainViewSaldoViewer.ItemTag itemTag;

    public RemoveConfirmListener(MainViewSaldoViewer viewer, MainViewSaldoViewer.ItemTag itemTag) {
        this.viewer = viewer;
        this.itemTag = itemTag;
    }

    @Override
    public void onClick(View v) {
        MainViewSaldoViewer.onItemRemoved(viewer, itemTag);
    }
}
