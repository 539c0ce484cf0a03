/*
 * Layout configuration backed by a native Yoga config handle. The no-argument constructor
 * allocates that handle through JNI, and both setters forward JNI calls on it.
 */
package o;

import com.facebook.yoga.YogaNative;

public abstract class NativeLayoutConfig extends LayoutConfig {
    public long nativeConfig;

    private NativeLayoutConfig(long j) {
        // A zero handle means native allocation failed, so construction stops here rather than
        // keeping a zero handle.
        if (j == 0) {
            throw new IllegalStateException("Failed to allocate native memory");
        }
        this.nativeConfig = j;
    }

    NativeLayoutConfig() {
        this(YogaNative.jni_YGConfigNewJNI());
    }

    @Override
    public final void setPointScaleFactor() {
        YogaNative.jni_YGConfigSetPointScaleFactorJNI(this.nativeConfig, 0.0f);
    }

    @Override
    public final void setUseLegacyStretchBehaviour() {
        YogaNative.jni_YGConfigSetUseLegacyStretchBehaviourJNI(this.nativeConfig, true);
    }
}
