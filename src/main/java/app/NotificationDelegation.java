/*
 * Decides whether notification delegation is on by reading the
 * firebase_messaging_notification_delegation_enabled entry from the app's manifest metadata.
 * Context.getPackageManager, Context.getPackageName and PackageManager.getApplicationInfo are each
 * called by reflection, and each call unwraps the cause of its exception. The result is the stored
 * boolean when the key exists. Otherwise it is true, which also covers a null package manager,
 * info or metadata, and a package that is not found.
 */
package app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

final class NotificationDelegation {
    static boolean isDelegationEnabled(Context context) {
        try {
            try {
                Context applicationContext = context.getApplicationContext();
                PackageManager packageManager;
                try {
                    packageManager = (PackageManager) Class.forName("android.content.Context").getMethod("getPackageManager", new Class[0]).invoke(applicationContext, new Object[0]);
                } catch (Throwable e) {
                    // Method.invoke wraps the target's exception in an InvocationTargetException.
                    // Rethrowing its cause lets a NameNotFoundException reach the catch below,
                    // while a reflection error with no cause is rethrown as it is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (packageManager != null) {
                    String packageName;
                    try {
                        packageName = (String) Class.forName("android.content.Context").getMethod("getPackageName", new Class[0]).invoke(applicationContext, new Object[0]);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ApplicationInfo applicationInfo;
                    try {
                        // 128 is PackageManager.GET_META_DATA
                        applicationInfo = (ApplicationInfo) Class.forName("android.content.pm.PackageManager").getMethod("getApplicationInfo", new Class[]{String.class, Integer.TYPE}).invoke(packageManager, new Object[]{packageName, Integer.valueOf(128)});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                        // Bundle.getBoolean returns false when the value stored under the key is
                        // not a boolean.
                        return applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            return true;
        } catch (Throwable thrown) {
            // Any throwable other than NameNotFoundException leaves unchanged through sneakyThrow,
            // although the method declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
