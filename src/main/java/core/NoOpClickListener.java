/*
 * Shared click handler whose onClick does nothing, for places that need a listener but no action.
 */
package core;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    public NoOpClickListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
