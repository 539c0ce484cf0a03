package common;

import fi.op.android.lompsa.activity.PageActivity;

/**
 * Stops the background checks scheduled for the activity when it finishes.
 */
public final class ActivityCleanup {

    private ActivityCleanup() {
    }

    public static void run() {
        PageActivity.cancelDetectorCheck();
        PageActivity.cancelTokenRefresh();
    }
}
