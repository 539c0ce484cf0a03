/*
 * Reads a Context's package name by reflectively invoking Context.getPackageName. Any failure is
 * rethrown unchecked through sneakyThrow, preferring the underlying cause when one exists.
 */
package o;

import android.content.Context;

public abstract class PackageNameHelper {
    @MessageWebView(value = "PACKAGE_NAME")
    static String getPackageName(Context context) {
        try {
            try {
                return (String) Class.forName("android.content.Context").getMethod("getPackageName", new Class[0]).invoke(context, new Object[0]);
            } catch (Throwable e) {
                // Method.invoke wraps exceptions thrown by getPackageName, so the cause is
                // rethrown; throwables without a cause are rethrown as they are.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
