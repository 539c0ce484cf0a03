package o;

import fi.op.android.lompsa.pagecontent.MenuPageMainViewFragment;

/**
 * Runnable that calls hideWelcomeText on the captured fragment each time it runs.
 */
public final class HideWelcomeTextRunnable implements Runnable {
    private final MenuPageMainViewFragment fragment;

    public HideWelcomeTextRunnable(MenuPageMainViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        MenuPageMainViewFragment.hideWelcomeText(this.fragment);
    }
}
