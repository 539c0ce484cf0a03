/*
 * Abstract access to object fields addressed by memory offset. Static getters return two shared
 * singletons, an unsafe and a safe implementation.
 */
package o;

import java.util.List;

abstract class FieldAccessor {
    private static final FieldAccessor UNSAFE = new UnsafeFieldAccessor();

    private static final FieldAccessor SAFE = new SafeFieldAccessor();

    static FieldAccessor getUnsafe() {
        return UNSAFE;
    }

    static FieldAccessor getSafe() {
        return SAFE;
    }

    abstract <L> List<L> getList(Object target, long fieldOffset);

    abstract <L> void copyField(Object target, Object source, long fieldOffset);

    abstract void makeMutable(Object target, long fieldOffset);
}
