package common;

import fi.op.android.lompsa.widget.mainview.MainViewSaldoViewer;

import o.OptionList;

/**
 * The saldo page's menu (show/hide on the main view, remove): the show/hide row toggles the
 * account's visibility, the remove row asks for confirmation. Tokenized cards have only the remove
 * row. The menu closes after a choice.
 */
public final class ListMenuClickListener implements OptionList.Listener {
    private final MainViewSaldoViewer viewer;
    private final MainViewSaldoViewer.ItemTag itemTag;

    public ListMenuClickListener(MainViewSaldoViewer viewer, MainViewSaldoViewer.ItemTag itemTag) {
        this.viewer = viewer;
        this.itemTag = itemTag;
    }

    @Override
    public void onOptionSelected(Object id) {
        int position = (Integer) id;
        if (position == 0 && !"tokenized_card".equals(itemTag.type)) {
            MainViewSaldoViewer.onItemSelected(viewer, itemTag);
        } else {
            MainViewSaldoViewer.showConfirmDialog(viewer, itemTag);
        }
        MainViewSaldoViewer.getPendingAction(viewer).close();
    }
}
