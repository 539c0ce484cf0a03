/*
 * Shared scroll listener that ignores every scroll change; installing it gives the scroll view no
 * scroll reaction.
 */
package fi.op.android.lompsa.page.modifyFavorites;

import android.view.View;

final class NoOpScrollListener implements View.OnScrollChangeListener {
    public static final NoOpScrollListener INSTANCE;

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int OldScrollX, int OldScrollY) {
    }

    static {
        NoOpScrollListener listener = new NoOpScrollListener();
        INSTANCE = listener;
    }
}
