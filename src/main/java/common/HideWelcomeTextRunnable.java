package common;

import fi.op.android.lompsa.pagecontent.MenuPageMainViewFragment;

/**
 * Posted by the main view's showWelcome: fades the welcome text out when its time is up.
 */
public final class HideWelcomeTextRunnable implements Runnable {

    private final MenuPageMainViewFragment fragment;

    public HideWelcomeTextRunnable(MenuPageMainViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MenuPageMainViewFragment.hideWelcomeText(fragment);
    }
}
