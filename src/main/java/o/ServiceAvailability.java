/*
 * Wraps PlayServicesUtil behind a single shared instance to check whether Google Play services is
 * available and to build intents that resolve failures. getAvailability reports the status for the
 * client's built-in version. getErrorResolutionIntent maps a status code to an intent, and
 * getErrorResolutionPendingIntent wraps that intent for later launch.
 */
package o;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

public class ServiceAvailability {
    public static final ServiceAvailability INSTANCE;
    /**
     * Minimum version passed to the availability check when the caller gives none.
     */
    public static final int CLIENT_VERSION;

    static {
        INSTANCE = new ServiceAvailability();
        CLIENT_VERSION = PlayServicesUtil.VERSION_CODE;
    }

    ServiceAvailability() {}

    @RecentlyNonNull
    public static ServiceAvailability getInstance() {
        return ServiceAvailability.INSTANCE;
    }

    public final int getApkVersion(@RecentlyNonNull final Context context) {
        return PlayServicesUtil.getApkVersion(context);
    }

    public int getAvailability(@RecentlyNonNull final Context context) {
        return this.getAvailability(context, ServiceAvailability.CLIENT_VERSION);
    }

    public boolean isUserRecoverableError(final int i) {
        return PlayServicesUtil.isUserRecoverableError(i);
    }

    public String getErrorString(final int i) {
        return PlayServicesUtil.getErrorString(i);
    }

    /**
     * Codes 1 and 2 return a fallback intent when DeviceTraits asks for one. Otherwise they open
     * the Google Play services package with a tag of the form
     * "gcore_<CLIENT_VERSION>-<s>-<package>-<versionCode>". Code 3 opens that package without a
     * tag, and every other code returns null.
     */
    @RecentlyNullable public Intent getErrorResolutionIntent(final Context context, final int i,final String s) {
        switch (i) {
            default: {
                return null;
            }
            case 1:
            case 2: {
                if (context != null) {
                    if (DeviceTraits.needsFallback(context)) {
                        return ResolutionIntents.fallback();
                    }
                }
                // A null or empty s leaves its segment empty. For example, version V, no s,
                // package p and version code 7 give "gcore_V--p-7".
                final StringBuilder sb = new StringBuilder();
                sb.append("gcore_");
                sb.append(ServiceAvailability.CLIENT_VERSION);
                sb.append("-");
                if(!TextUtils.isEmpty(s)) {
                    sb.append(s);
                }
                sb.append("-");
                if (context != null) {
                    sb.append(context.getPackageName());
                }
                sb.append("-");
                if (context != null) {
                    try {
                        final PackageHelper instance = PackageHelperHolder.INSTANCE.get(context);
                        final PackageInfo info = instance.getPackageInfo(context.getPackageName(), 0);
                        sb.append(info.versionCode);
                        return ResolutionIntents.forPackageWithTag("com.google.android.gms", sb.toString());
                    }
                    catch (PackageManager.NameNotFoundException ex) {}
                }
                return ResolutionIntents.forPackageWithTag("com.google.android.gms", sb.toString());
            }
            case 3: {
                return ResolutionIntents.forPackage("com.google.android.gms");
            }
        }
    }

    /**
     * Returns 18 in place of the raw status whenever PlayServicesUtil reports that the service may
     * be updating.
     */
    public int getAvailability(@RecentlyNonNull final Context context, final int n) {
        final int isGooglePlayServicesAvailable = PlayServicesUtil.isGooglePlayServicesAvailable(context, n);
        if (PlayServicesUtil.isPlayServicesPossiblyUpdating(context, isGooglePlayServicesAvailable)) {
            return 18;
        }
        return isGooglePlayServicesAvailable;
    }

    @RecentlyNullable
    public PendingIntent getErrorResolutionPendingIntent(@RecentlyNonNull final Context context, final int n, final int n2) {
        // The tag segment is always left empty here because s is null. n2 becomes the
        // PendingIntent request code.
        final Intent errorResolutionIntent = this.getErrorResolutionIntent(context, n, null);
        if (errorResolutionIntent == null) {
            return null;
        }
        return PendingIntent.getActivity(context, n2, errorResolutionIntent, 134217728);
    }
}
