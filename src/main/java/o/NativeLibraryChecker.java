/*
 * A library source that loads native libraries from the app's native library directory by wrapping
 * a DirectorySoSource, to which loading, unpacking, prepare and toString are forwarded. refresh
 * compares that directory with the one reported by a freshly created package context for the same
 * package. When they differ, it sets flag bit 1, swaps in a prepared source for the new directory
 * and keeps the new context, returning true. Otherwise it returns false and changes nothing.
 */
package o;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.StrictMode;

import java.io.File;
import java.io.IOException;

public final class NativeLibraryChecker extends SoSource {
    private Context context;
    private int flags;
    private DirectorySoSource nativeLibrary;

    public NativeLibraryChecker(Context context, int flags) {
        // The application context is kept when there is one; otherwise the given context is used.
        this.context = context.getApplicationContext();
        if (this.context == null) {
            this.context = context;
        }
        this.flags = flags;
        this.nativeLibrary = new DirectorySoSource(new File(this.context.getApplicationInfo().nativeLibraryDir), flags);
    }

    public final boolean refresh() throws IOException {
        try {
            try {
                File file = this.nativeLibrary.soDirectory;
                Context context = this.context;
                Context context2 = this.context;
                String str;
                try {
                    // The package name is read by reflection, and a failure that has a cause is
                    // rethrown as that cause rather than as the reflective wrapper.
                    str = (String) Class.forName("android.content.Context").getMethod("getPackageName", new Class[0]).invoke(context2, new Object[0]);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        throw e;
                    }
                    throw cause;
                }
                boolean z = false;
                // Throws NameNotFoundException when the package cannot be found, which is wrapped
                // in a RuntimeException below.
                Context packageContext = context.createPackageContext(str, 0);
                File file2 = new File(packageContext.getApplicationInfo().nativeLibraryDir);
                if (!file.equals(file2)) {
                    z = true;
                    // The bit stays in the stored flags, and the same value goes to the new
                    // source's constructor and to its prepare call.
                    this.flags |= 1;
                    this.nativeLibrary = new DirectorySoSource(file2, this.flags);
                    this.nativeLibrary.prepare(this.flags);
                    this.context = packageContext;
                }
                return z;
            } catch (PackageManager.NameNotFoundException e2) {
                throw new RuntimeException(e2);
            }
        } catch (Throwable th) {
            // Every throwable, checked or not, propagates unchanged instead of being wrapped.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final int loadLibrary(String str, int i, StrictMode.ThreadPolicy threadPolicy) throws IOException {
        return this.nativeLibrary.loadLibrary(str, i, threadPolicy);
    }

    @Override
    public final File unpackLibrary(String str) throws IOException {
        return this.nativeLibrary.unpackLibrary(str);
    }

    @Override
    protected final void prepare(int i) throws IOException {
        this.nativeLibrary.prepare(i);
    }

    @Override
    public final String toString() {
        return this.nativeLibrary.toString();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as it is; the
        // return type lets callers write throw sneakyThrow(...) so the compiler sees the branch
        // end.
        throw (T) thrown;
    }
}
