/*
 * Decides whether a calling uid belongs to the Google Play services package and whether that
 * package is signed with an accepted certificate. It checks the uid's package name, then fetches
 * the package info through reflection. A match on the first signature check is accepted outright;
 * a match on the second counts only when the current settings honor debug certificates.
 */
package app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.RecentlyNonNull;

public final class PlayServicesCheck {
    public static boolean isAvailable(@RecentlyNonNull Context context, int callingUid) {
        try {
            if (!PackageHelperHolder.instance.forContext(context).uidHasPackageName(callingUid, "com.google.android.gms")) {
                return false;
            }
            Object packageManager;
            // Reflection wraps thrown exceptions, so the cause is unwrapped and rethrown to
            // surface the real error.
            try {
                packageManager = Class.forName("android.content.Context").getMethod("getPackageManager", new Class[0]).invoke(context, new Object[0]);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            PackageInfo packageInfo;
            try {
                Object[] args = new Object[2];
                args[1] = 64;
                args[0] = "com.google.android.gms";
                packageInfo = (PackageInfo) Class.forName("android.content.pm.PackageManager").getMethod("getPackageInfo", String.class, Integer.TYPE).invoke(packageManager, args);
            } catch (Throwable error) {
                // Unwrapping here lets a missing package surface as NameNotFoundException, which
                // maps to false; any other error escapes to the outer handler.
                try {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }
            SignatureHelper singleton = SignatureHelper.getInstance(context);
            if (packageInfo != null) {
                if (SignatureHelper.matchesSignature(packageInfo, false)) {
                    return true;
                }
                if (SignatureHelper.matchesSignature(packageInfo, true)) {
                    if (CertificateUtil.honorsDebugCertificates(singleton.settings)) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            // A null package info is treated as unavailable.
            return false;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
