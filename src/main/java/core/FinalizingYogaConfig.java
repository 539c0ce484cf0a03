/*
 * A Yoga config that frees its native counterpart when it is garbage collected.
 */
package core;

import com.facebook.yoga.YogaNative;

public final class FinalizingYogaConfig extends YogaConfigBase {
    // Frees the native config once this object is collected.
    @Override
    protected final void finalize() throws Throwable {
        try {
            if (nativePointer != 0) {
                long pointer = nativePointer;
                // Clearing the pointer first means a repeated finalize sees 0 and frees nothing.
                nativePointer = 0;
                YogaNative.jni_YGConfigFreeJNI(pointer);
            }
        } finally {
            super.finalize();
        }
    }
}
