/*
 * Loads a native library by name through SoLoader, returning its success flag.
 */
package o;

import com.facebook.soloader.SoLoader;

public final class SoLoaderDelegate implements FileUtils$CreateDirectoryException {
    @Override
    public final boolean loadLibrary(String name) {
        return SoLoader.loadLibrary(name);
    }
}
