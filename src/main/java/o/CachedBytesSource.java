/*
 * Caches the bytes produced by a subclass's loadBytes() behind a weak reference, so the array is
 * loaded again only after the garbage collector has cleared it.
 */
package o;

import java.lang.ref.WeakReference;

abstract class CachedBytesSource extends BytesHolder {

    private static final WeakReference<byte[]> EMPTY_REF = new WeakReference<>(null);

    private WeakReference<byte[]> cachedBytes = EMPTY_REF;

    CachedBytesSource(final byte[] owningArray) {
        super(owningArray);
    }

    protected abstract byte[] loadBytes();

    /**
     * Returns the bytes, loading them if necessary.
     */
    @Override
    final byte[] getBytes() {
        // The check and the load happen under one lock, so concurrent callers do not load in
        // parallel.
        synchronized (this) {
            byte[] result = cachedBytes.get();
            if (result == null) {
                result = loadBytes();
                cachedBytes = new WeakReference<>(result);
            }
            return result;
        }
    }

}
