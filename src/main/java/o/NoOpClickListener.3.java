package o;

import android.view.View;

/**
 * Shared listener that ignores clicks.
 */
public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    public NoOpClickListener() {

    }

    @Override
    public final void onClick(View v) {

    }

}
