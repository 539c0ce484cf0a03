/*
 * checkUpdate parses JSON into UpdateInfo with Gson and posts an UpdateCheckRunnable to run 300 ms
 * later, silently dropping any failure. That runnable reads the menuOpen flag.
 */
package o;

import android.os.Handler;

public final class UpdateChecker {

    static boolean menuOpen;

    public static void setMenuOpen(boolean menuOpen) {
        UpdateChecker.menuOpen = menuOpen;
    }

    public static void checkUpdate(String json) {
        try {
            final UpdateInfo data = new com.google.gson.Gson().fromJson(json, UpdateInfo.class);

            // new Handler() uses the calling thread's looper; on a thread without one it throws,
            // and the catch below swallows the error.
            new Handler().postDelayed(new UpdateCheckRunnable(data), 300);
        } catch (Exception e) {
            // Ignored
        }
    }

    /**
     * Compares dot-separated numbers in order, with missing parts counted as 0: "1.0" equals "1",
     * while "3.16.1" against "3.2" is positive since 16 > 2. A non-numeric part reached before any
     * difference gives 0.
     */
    static int compareVersions(String ver1, String ver2) {
        String[] vals1 = ver1.split("\\.");
        String[] vals2 = ver2.split("\\.");
        int i = 0;

        try {
            int length = Math.max(vals1.length, vals2.length);
            while (i < length) {
                Integer v1 = i < vals1.length ? Integer.parseInt(vals1[i]) : 0;
                Integer v2 = i < vals2.length ? Integer.parseInt(vals2[i]) : 0;
                int compare = v1.compareTo(v2);
                if (compare != 0) {
                    return compare;
                }
                i++;
            }
        } catch (Exception e) {
            // Fall through to return 0
        }

        return 0;
    }
}
