package common;

import fi.op.android.lompsa.activity.PageActivity;

/**
 * Runs when the user unlocks the device during a session: the security check is scheduled again.
 */
public final class UserPresenceHandler {

    private UserPresenceHandler() {
    }

    public static void handleUserPresent() {
        PageActivity.scheduleDetectorCheck();
    }
}
