/*
 * When run, passes the current view from CurrentViewProvider to PageNavigator.clearView, and does
 * nothing if there is no current view.
 */
package o;

import android.view.View;

final class ClearViewRunnable implements Runnable {

    public static final ClearViewRunnable INSTANCE = new ClearViewRunnable();

    public ClearViewRunnable() {

    }

    @Override
    public final void run() {
        if (CurrentViewProvider.getCurrentView() != null)
            PageNavigator.clearView((View) CurrentViewProvider.getCurrentView());
    }

}
