/*
 * Keeps one process-wide PackageHelper, created lazily on the first call and returned unchanged
 * afterward.
 */
package o;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

public final class PackageHelperHolder {
    public static PackageHelperHolder INSTANCE;
    private PackageHelper helper;

    static {
        PackageHelperHolder.INSTANCE = new PackageHelperHolder();
    }

    public PackageHelperHolder() {
        super();
        this.helper = null;
    }

    @RecentlyNonNull
    public static PackageHelper getPackageHelper(@RecentlyNonNull Context context) {
        return PackageHelperHolder.INSTANCE.get(context);
    }

    /**
     * Synchronized so concurrent first calls create one helper; the first caller's context is
     * kept, preferring its application context, and later contexts are ignored.
     */
    @RecentlyNonNull
    public final synchronized PackageHelper get(@RecentlyNonNull Context context) {
        if(this.helper == null) {
            if(context.getApplicationContext() != null) {
                context = context.getApplicationContext();
            }

            this.helper = new PackageHelper(context);
        }

        return this.helper;
    }
}
