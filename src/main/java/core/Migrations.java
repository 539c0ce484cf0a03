package core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Records the app version that last ran, so stored data can be upgraded from it. No stored data
 * of an earlier version needs changing, so a run only records the current version.
 */
public final class Migrations {

    private static final String PREFS = "fi.op.android.lompsa.migrations";
    private static final String KEY_VERSION = "last_version_code";

    private Migrations() {
    }

    public static void run(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        long current = info.getLongVersionCode();
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (preferences.getLong(KEY_VERSION, -1L) != current) {
            preferences.edit().putLong(KEY_VERSION, current).apply();
        }
    }
}
