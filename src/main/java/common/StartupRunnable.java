package common;

import fi.op.android.lompsa.activity.MainActivity;

/**
 * Sets whether the activity's window may be captured in screenshots; false keeps the screens
 * secure.
 */
public final class StartupRunnable implements Runnable {

    private final MainActivity activity;
    private final boolean allowScreenshots;

    public StartupRunnable(MainActivity activity, boolean allowScreenshots) {
        this.activity = activity;
        this.allowScreenshots = allowScreenshots;
    }

    @Override
    public void run() {
        MainActivity.setSecureFlag(activity, allowScreenshots);
    }
}
