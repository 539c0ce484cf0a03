package common;

import fi.op.android.lompsa.activity.MainActivity;

/**
 * Handles the intent that started the activity (a notification or a link), once its first pages
 * are in place.
 */
public final class StartupTask implements Runnable {

    private final MainActivity activity;

    public StartupTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.handleIntent(activity);
    }
}
