/*
 * Reports whether the current user is unlocked; before Android N the answer is always true. A true
 * answer is cached in a volatile flag so later calls skip the system service, while false answers
 * are queried again each time under the class lock.
 */
package o;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.UserManager;
import android.util.Log;

public class DirectBootHelper {
    /**
     * Starts true before Android N, where the check never applies, and false from N on until a
     * query returns true.
     */
    private static volatile boolean unlockedCached = (isNougatOrLater() ^ true);
    private static UserManager userManager;
    private static boolean directBootChecked = false;

    private DirectBootHelper() {
    }

    public static boolean isUserUnlocked(Context context) {
        return !isNougatOrLater() || checkUnlocked(context);
    }

    public static boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    @TargetApi(24)
    private static boolean checkUnlocked(Context context) {
        if (unlockedCached) {
            return true;
        }
        synchronized (DirectBootHelper.class) {
            // Checked again inside the lock so a thread that waited behind a successful query
            // returns without querying again.
            if (unlockedCached) {
                return true;
            }
            boolean queryUnlocked = queryUnlocked(context);
            if (queryUnlocked) {
                // Only true is cached, because a locked user can become unlocked later.
                unlockedCached = queryUnlocked;
            }
            return queryUnlocked;
        }
    }

    // Tries twice, dropping the cached service when it throws
    @TargetApi(24)
    private static boolean queryUnlocked(Context context) {
        for (int i = 1; i <= 2; i++) {
            boolean z;
            if (userManager == null) {
                userManager = context.getSystemService(UserManager.class);
            }
            UserManager manager = userManager;
            if (manager == null) {
                // Without the service the user is reported unlocked.
                return true;
            }
            try {
                if (manager.isUserUnlocked() || !manager.isUserRunning(Process.myUserHandle())) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    userManager = null;
                }
                return z;
            } catch (NullPointerException e) {
                Log.w("DirectBootUtils", "Failed to check if user is unlocked.", e);
                userManager = null;
            }
        }
        // Reached only when both attempts threw, which reports the user as locked.
        return false;
    }
}
