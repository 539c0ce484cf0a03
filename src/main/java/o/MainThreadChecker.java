/*
 * Tells whether the calling thread runs the main looper.
 */
package o;

import android.os.Looper;

public final class MainThreadChecker {
    public static boolean isMainThread() {
        boolean isMain = Looper.getMainLooper() == Looper.myLooper() ? true : false;
        return isMain;
    }
}
