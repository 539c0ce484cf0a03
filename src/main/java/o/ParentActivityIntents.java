/*
 * Finds the parent activity of an activity or component and builds an Intent that leads up to it.
 * The parent name comes from the platform attribute when present, otherwise from the
 * "android.support.PARENT_ACTIVITY" manifest metadata, and leading-dot names are made absolute.
 * When the parent has no parent of its own, the Intent is a main-activity launch; otherwise it
 * just targets the parent component.
 */
package o;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class ParentActivityIntents {
    public static Intent getParentActivityIntent(Activity activity) {
        // On API 16 and up the platform's own resolution is tried first; a null result falls
        // through to the manifest lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Intent result = activity.getParentActivityIntent();
            if (result != null) {
                return result;
            }
        }
        String parentName = getParentActivityName(activity);
        // Null when the activity declares no parent.
        if (parentName == null) {
            return null;
        }
        ComponentName target = new ComponentName(activity, parentName);
        try {
            // The parent is looked up again to see whether it is a root: with no grandparent it
            // gets a main-activity Intent.
            if (getParentActivityName(activity, target) == null) {
                return Intent.makeMainActivity(target);
            }
            return new Intent().setComponent(target);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Works like the activity version for any component and takes the parent's package from that
     * component, but lets NameNotFoundException reach the caller.
     */
    public static Intent getParentIntent(Context context, ComponentName componentName)
            throws PackageManager.NameNotFoundException {
        String name = getParentActivityName(context, componentName);
        if (name == null) {
            return null;
        }
        ComponentName target = new ComponentName(componentName.getPackageName(), name);
        if (getParentActivityName(context, target) == null) {
            return Intent.makeMainActivity(target);
        }
        return new Intent().setComponent(target);
    }

    public static String getParentActivityName(Activity activity) {
        try {
            return getParentActivityName(activity, activity.getComponentName());
        } catch (PackageManager.NameNotFoundException e) {
            // Failure to resolve the activity's own component becomes an unchecked
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    private static String getParentActivityName(Context context, ComponentName target)
            throws PackageManager.NameNotFoundException {
        try {
            PackageManager pm;
            try {
                pm = (PackageManager) Class.forName("android.content.Context").getMethod("getPackageManager", new Class[0]).invoke(context, new Object[0]);
            } catch (Throwable e) {
                // A reflective invoke wraps the callee's exception, so its cause is rethrown when
                // present to surface the underlying error.
                Throwable t = e.getCause();
                if (t != null) {
                    throw t;
                }
                throw e;
            }
            // The query flags depend on the SDK level.
            int flags = 640;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                flags = 269222528;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                flags = 787072;
            }
            ActivityInfo info = pm.getActivityInfo(target, flags);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                String result = info.parentActivityName;
                if (result != null) {
                    return result;
                }
            }
            if (info.metaData == null) {
                return null;
            }
            String parentActivity = info.metaData.getString("android.support.PARENT_ACTIVITY");
            if (parentActivity == null) {
                return null;
            }
            // A leading dot means the name is relative to the application package
            if (parentActivity.charAt(0) == '.') {
                // For example, package "org.sample" and ".Home" give "org.sample.Home"; names
                // without a leading dot are returned as they are.
                StringBuilder stringBuilder = new StringBuilder();
                String packageName;
                try {
                    packageName = (String) Class.forName("android.content.Context").getMethod("getPackageName", new Class[0]).invoke(context, new Object[0]);
                } catch (Throwable e2) {
                    Throwable it = e2.getCause();
                    if (it != null) {
                        throw it;
                    }
                    throw e2;
                }
                stringBuilder.append(packageName);
                stringBuilder.append(parentActivity);
                parentActivity = stringBuilder.toString();
            }
            return parentActivity;
        } catch (Throwable throwable) {
            // Every throwable, including NameNotFoundException, is rethrown unchanged, so the
            // declared checked exception reaches callers as it is.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
