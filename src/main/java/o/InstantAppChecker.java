/*
 * Reports whether the app runs as an instant app, caching one answer per application context in
 * static fields under the class lock. On API 26 and up it asks the PackageManager; below that it
 * checks whether a runtime class can be loaded. Reflective failures are unwrapped and rethrown
 * unchecked.
 */
package o;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.RecentlyNonNull;

public final class InstantAppChecker {
private static Context cachedContext;
private static Boolean cachedResult;

public static synchronized boolean isInstantApp(@RecentlyNonNull Context context) {
    try {
        Context applicationContext = context.getApplicationContext();
        // The cache only hits for the same application context object; a different one forces a
        // fresh check.
        if(InstantAppChecker.cachedContext != null && (InstantAppChecker.cachedResult != null) && (InstantAppChecker.cachedContext == applicationContext)) {
            return InstantAppChecker.cachedResult;
        }

        // Clearing first means a throw during the check leaves cachedResult null, so the next call
        // recomputes instead of returning a stale value.
        InstantAppChecker.cachedResult = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PackageManager packageManager;
            try {
                packageManager = (PackageManager) Class.forName("android.content.Context").getMethod("getPackageManager").invoke(applicationContext);
            }
            catch(Throwable e) {
                Throwable cause = e.getCause();
                if(cause != null) {
                    throw cause;
                }

                throw e;
            }

            InstantAppChecker.cachedResult = Boolean.valueOf(packageManager.isInstantApp());
        }
        else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                InstantAppChecker.cachedResult = Boolean.TRUE;
            }
            catch(ClassNotFoundException e) {
                InstantAppChecker.cachedResult = Boolean.FALSE;
            }
        }

        InstantAppChecker.cachedContext = applicationContext;
        return InstantAppChecker.cachedResult;
    }
    catch(Throwable thrown) {
        throw rethrow(thrown);
    }
}

// Rethrows any throwable without declaring it.
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
}
}
