package core;

import android.view.View;
import android.view.ViewGroup;

/**
 * Removes a view from its parent; posted so the removal runs after the current draw pass.
 */
public final class RemoveViewRunnable implements Runnable {
    private final ViewGroup parent;
    private final View view;

    public RemoveViewRunnable(ViewGroup parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public final void run() {
        this.parent.removeView(this.view);
    }
}
