/*
 * Single shared click handler that ignores the clicked view and acts on the currently active view
 * instead, doing nothing when there is none.
 */
package internal;

import android.view.View;

final class SharedClickListener implements View.OnClickListener {
    public static final SharedClickListener INSTANCE = new SharedClickListener();

    public SharedClickListener() {
    }

    public final void onClick(View view) {
        if (ActiveViews.current() != null) {
            ViewActions.perform((View) ActiveViews.current());
        }
    }
}
