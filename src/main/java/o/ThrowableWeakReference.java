package o;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A weak reference to a throwable whose hash code is the referent's identity hash code,
 * computed once at construction.
 */
final class ThrowableWeakReference extends WeakReference<Throwable> {
  private final int hash;

  public ThrowableWeakReference(Throwable referent, ReferenceQueue<Throwable> referenceQueue) {
    super(referent, referenceQueue);
    // Checked after super() because the constructor call must come first.
    if (referent == null) {
      throw new NullPointerException("The referent cannot be null");
    }
    // Computed once from the referent's identity, so the hash stays stable after the referent is
    // cleared and the entry can still be located.
    hash = System.identityHashCode(referent);
  }

  @Override
  public final int hashCode() {
    return hash;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == null || o.getClass() != getClass()) {
      return false;
    }
    if (this == o) {
      return true;
    }
    ThrowableWeakReference that = (ThrowableWeakReference) o;
    // Referents are compared by identity. The hash comparison rejects most mismatches before get()
    // is called.
    return this.hash == that.hash && this.get() == that.get();
  }
}
