package common;

import android.view.View;

/**
 * Makes a view clickable again (posted a second after a tap that disabled it).
 */
public final class EnableClickRunnable implements Runnable {
    private final View view;

    public EnableClickRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setClickable(true);
    }
}
