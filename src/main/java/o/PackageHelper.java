/*
 * Wraps a Context to answer package and permission queries: application labels and info, package
 * info, permission checks, whether a caller is an instant app and whether a package belongs to a
 * uid. Most methods obtain the PackageManager by calling Context.getPackageManager through
 * reflection, unwrap the cause of any failure so callers see the underlying exception, and rethrow
 * it unchecked through rethrow. The instant-app check defers to InstantAppChecker when the caller
 * is this process.
 */
package o;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

import androidx.annotation.RecentlyNonNull;

public final class PackageHelper {
    /**
     * Every query runs against this context; PackageHelperHolder passes the application context
     * when one exists.
     */
    @RecentlyNonNull
    protected final Context context;

    public PackageHelper(@RecentlyNonNull Context context) {
        super();
        this.context = context;
    }

    /**
     * Resolves the ApplicationInfo for packageName with flags 0 and asks the PackageManager for
     * its label; an unknown package surfaces as the NameNotFoundException thrown by
     * getApplicationInfo.
     */
    @RecentlyNonNull
    public final CharSequence getApplicationLabel(@RecentlyNonNull String packageName) throws PackageManager.NameNotFoundException {
        try {
            PackageManager packageManager;
            try {
                packageManager = (PackageManager) Class.forName("android.content.Context").getMethod("getPackageManager").invoke(this.context);
            }
            catch(Throwable e) {
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException; throwing its cause keeps the original type, and the
                // outer catch rethrows it unchecked.
                Throwable cause = e.getCause();
                if(cause != null) {
                    throw cause;
                }

                throw e;
            }

            Object infoSource;
            try {
                // A second PackageManager is fetched the same way and used as the receiver of the
                // reflective getApplicationInfo call.
                infoSource = Class.forName("android.content.Context").getMethod("getPackageManager").invoke(this.context);
            }
            catch(Throwable e) {
                Throwable cause = e.getCause();
                if(cause != null) {
                    throw cause;
                }

                throw e;
            }

            ApplicationInfo info;
            try {
                info = (ApplicationInfo) Class.forName("android.content.pm.PackageManager").getMethod("getApplicationInfo", String.class, Integer.TYPE).invoke(infoSource, packageName, Integer.valueOf(0));
            }
            catch(Throwable e) {
                Throwable cause = e.getCause();
                if(cause != null) {
                    throw cause;
                }

                throw e;
            }

            return packageManager.getApplicationLabel(info);
        }
        catch(Throwable thrown) {
            // rethrow lets checked throwables such as NameNotFoundException leave without
            // wrapping, since generic casts are erased at run time.
            throw rethrow(thrown);
        }
    }

    /**
     * Delegates directly to the context, so it checks the calling IPC process or, outside an IPC
     * call, this process.
     */
    public final int checkCallingOrSelfPermission(@RecentlyNonNull String permission) {
        return this.context.checkCallingOrSelfPermission(permission);
    }

    /**
     * Returns the PackageManager's grant result for packageName holding permission,
     * PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public final int checkPermission(@RecentlyNonNull String permission, @RecentlyNonNull String packageName) {
        try {
            PackageManager packageManager;
            try {
                packageManager = (PackageManager) Class.forName("android.content.Context").getMethod("getPackageManager").invoke(this.context);
            }
            catch(Throwable e) {
                Throwable cause = e.getCause();
                if(cause != null) {
                    throw cause;
                }

                throw e;
            }

            return packageManager.checkPermission(permission, packageName);
        }
        catch(Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Passes flags through unchanged to PackageManager.getApplicationInfo via reflection; the
     * result is cast from the Object that invoke returns.
     */
    @RecentlyNonNull
    public final ApplicationInfo getApplicationInfo(@RecentlyNonNull String packageName, int flags) throws PackageManager.NameNotFoundException {
        try {
            Object packageManager;
            try {
                packageManager = Class.forName("android.content.Context").getMethod("getPackageManager").invoke(this.context);
            }
            catch(Throwable e) {
                Throwable cause = e.getCause();
                if(cause != null) {
                    throw cause;
                }

                throw e;
            }

            try {
                return (ApplicationInfo) Class.forName("android.content.pm.PackageManager").getMethod("getApplicationInfo", String.class, Integer.TYPE).invoke(packageManager, packageName, Integer.valueOf(flags));
            }
            catch(Throwable e) {
                Throwable cause = e.getCause();
                if(cause != null) {
                    throw cause;
                }

                throw e;
            }
        }
        catch(Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same reflective path as getApplicationInfo, but calling getPackageInfo with the given flags.
     */
    @RecentlyNonNull
    public final PackageInfo getPackageInfo(@RecentlyNonNull String packageName, int flags) throws PackageManager.NameNotFoundException {
        try {
            Object packageManager;
            try {
                packageManager = Class.forName("android.content.Context").getMethod("getPackageManager").invoke(this.context);
            }
            catch(Throwable e) {
                Throwable cause = e.getCause();
                if(cause != null) {
                    throw cause;
                }

                throw e;
            }

            try {
                return (PackageInfo) Class.forName("android.content.pm.PackageManager").getMethod("getPackageInfo", String.class, Integer.TYPE).invoke(packageManager, packageName, Integer.valueOf(flags));
            }
            catch(Throwable e) {
                Throwable cause = e.getCause();
                if(cause != null) {
                    throw cause;
                }

                throw e;
            }
        }
        catch(Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Answers for the Binder caller: when the caller is this process, the cached InstantAppChecker
     * result for this context is used; otherwise on API 26 and up the caller's uid is mapped to a
     * name and checked. Below API 26, or when the uid has no name, the result is false.
     */
    public final boolean isInstantApp() {
        try {
            // Outside an incoming IPC call getCallingUid returns this process's uid, so local
            // calls take this branch.
            if(Binder.getCallingUid() == Process.myUid()) {
                return InstantAppChecker.isInstantApp(this.context);
            }

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PackageManager packageManager;
                try {
                    packageManager = (PackageManager) Class.forName("android.content.Context").getMethod("getPackageManager").invoke(this.context);
                }
                catch(Throwable e) {
                    Throwable cause = e.getCause();
                    if(cause != null) {
                        throw cause;
                    }

                    throw e;
                }

                // getNameForUid can return null for a uid unknown to the PackageManager; that case
                // falls through to false.
                String nameForUid = packageManager.getNameForUid(Binder.getCallingUid());
                if(nameForUid != null) {
                    PackageManager callerPackageManager;
                    try {
                        callerPackageManager = (PackageManager) Class.forName("android.content.Context").getMethod("getPackageManager").invoke(this.context);
                    }
                    catch(Throwable e) {
                        Throwable cause = e.getCause();
                        if(cause != null) {
                            throw cause;
                        }

                        throw e;
                    }

                    return callerPackageManager.isInstantApp(nameForUid);
                }
            }

            return false;
        }
        catch(Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Checks that packageName belongs to uid. On API 19 and up AppOpsManager.checkPackage throws
     * SecurityException on mismatch, turned into false; older releases scan the packages the
     * PackageManager lists for the uid.
     */
    @TargetApi(value=19)
    public final boolean isPackageForUid(int uid, @RecentlyNonNull String packageName) {
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    // "appops" is the value of Context.APP_OPS_SERVICE; a null service is reported
                    // as NullPointerException, which is not caught here and propagates.
                    AppOpsManager appOpsManager = (AppOpsManager)this.context.getSystemService("appops");
                    if(appOpsManager == null) {
                        throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
                    }

                    appOpsManager.checkPackage(uid, packageName);
                    return true;
                }
                catch(SecurityException e) {
                    return false;
                }
            }

            PackageManager packageManager;
            try {
                packageManager = (PackageManager) Class.forName("android.content.Context").getMethod("getPackageManager").invoke(this.context);
            }
            catch(Throwable e) {
                Throwable cause = e.getCause();
                if(cause != null) {
                    throw cause;
                }

                throw e;
            }

            // For example a uid listing packages {a, b} returns true for b and false for c; a null
            // packageName or a null list returns false.
            String[] packagesForUid = packageManager.getPackagesForUid(uid);
            if((packageName != null) && (packagesForUid != null)) {
                for(int index = 0; index < packagesForUid.length; index++) {
                    if(packageName.equals(packagesForUid[index])) {
                        return true;
                    }
                }
            }

            return false;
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
