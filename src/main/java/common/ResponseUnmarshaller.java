/*
 * Store of ResourceHandle items built on BaseUnmarshaller: handles are duplicated on the way in
 * and on the way out, and released handles are disposed. Instances come only from create, which
 * calls StateCheck.verify before and after construction.
 */
package common;

public final class ResponseUnmarshaller<T> extends BaseUnmarshaller {
    @Override
    protected final void put(Object item, int itemCount) {
        // Stores a duplicate of the handle rather than the one passed in.
        super.put(ResourceHandle.duplicate((ResourceHandle) item), itemCount);
    }

    @Override
    public final void release(Object item) {
        ResourceHandle.dispose((ResourceHandle) item);
    }

    public static <T> ValueStore<ResourceHandle<T>> create(ValueSupplier<ResourceHandle<T>> fallback, EvictionListener onEvict, InvalidationListener onInvalid) {
        StateCheck.verify();
        ResponseUnmarshaller pool = new ResponseUnmarshaller(fallback, onEvict, onInvalid);
        StateCheck.verify();
        return pool;
    }

    private ResponseUnmarshaller(ValueSupplier<ResourceHandle<T>> fallback, EvictionListener onEvict, InvalidationListener onInvalid) {
        super(fallback, onEvict, onInvalid);
    }

    @Override
    public final Object take() {
        // Hands out a duplicate of the stored handle rather than the stored one.
        return ResourceHandle.duplicate((ResourceHandle) super.take());
    }
}
