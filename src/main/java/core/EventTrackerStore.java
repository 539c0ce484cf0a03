/*
 * Saves and restores EventTracker's tracking, started and paused flags in a private
 * SharedPreferences file. save also records the pending-item count, which load does not read back.
 * Both methods do nothing while Pivo has no context.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;

import fi.op.android.lompsa.app.Pivo;

/**
 * Keeps the event tracker's flags in shared preferences, so they survive a restart.
 */
public final class EventTrackerStore {

    private static final String PREFS = "fi.op.android.lompsa.event_tracker";

    private EventTrackerStore() {
    }

    public static void save(EventTracker tracker) {
        SharedPreferences preferences = preferences();
        if (preferences == null) {
            return;
        }
        // apply writes to disk in the background, so a save made just before the process dies can
        // be lost.
        preferences.edit()
                .putBoolean("tracking", tracker.tracking)
                .putBoolean("started", tracker.started)
                .putBoolean("paused", tracker.paused)
                .putInt("pending", tracker.pendingItems.size())
                .apply();
    }

    static void load(EventTracker tracker) {
        SharedPreferences preferences = preferences();
        if (preferences == null) {
            return;
        }
        // Missing keys default to false, so on a first run tracking starts off.
        tracker.tracking = preferences.getBoolean("tracking", false);
        tracker.started = preferences.getBoolean("started", false);
        tracker.paused = preferences.getBoolean("paused", false);
    }

    private static SharedPreferences preferences() {
        Context context = Pivo.getContext();
        return context != null ? context.getSharedPreferences(PREFS, Context.MODE_PRIVATE) : null;
    }
}
