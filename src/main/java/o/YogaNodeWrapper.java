/*
 * Yoga node subclass whose finalizer frees the native node when the object is collected.
 */
package o;

public final class YogaNodeWrapper extends com.facebook.yoga.YogaNodeJNIBase {
    public YogaNodeWrapper(NodeConfig config) {
        super(config);
    }

    public YogaNodeWrapper() {
    }

    @Override
    protected final void finalize() throws Throwable {
        try {
            // The pointer is zeroed before freeing, so a repeated finalize skips the free.
            // super.finalize runs in the finally block even if the free throws.
            if (this.mNativePointer != 0) {
                long nativePointer = this.mNativePointer;
                this.mNativePointer = 0;
                com.facebook.yoga.YogaNative.jni_YGNodeFreeJNI(nativePointer);
            }
        } finally {
            super.finalize();
        }
    }
}
