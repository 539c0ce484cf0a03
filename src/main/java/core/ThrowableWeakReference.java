/*
 * Weak reference to a Throwable with identity-based equality, usable as a hash key without keeping
 * the throwable alive.
 */
package core;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ThrowableWeakReference extends WeakReference<Throwable> {
    private final int identityHash;

    public ThrowableWeakReference(Throwable th, ReferenceQueue<Throwable> referenceQueue) {
        super(th, referenceQueue);
        // Captured once so the hash stays stable after the referent is cleared.
        this.identityHash = System.identityHashCode(th);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        ThrowableWeakReference throwableWeakReference = (ThrowableWeakReference) obj;
        // Two cleared references with equal hashes compare equal, because both get() calls return
        // null.
        return this.identityHash == throwableWeakReference.identityHash && get() == throwableWeakReference.get();
    }

    @Override
    public final int hashCode() {
        return this.identityHash;
    }
}
