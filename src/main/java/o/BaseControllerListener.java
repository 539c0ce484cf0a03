/*
 * Empty implementation of ConfirmDeviceRequest in which every callback does nothing, so a subclass
 * overrides only the callbacks it needs. noOp hands out one shared instance instead of allocating
 * a new one.
 */
package o;

import android.graphics.drawable.Animatable;

public class BaseControllerListener<INFO> implements ConfirmDeviceRequest<INFO> {
    private static final ConfirmDeviceRequest<Object> NO_OP = new BaseControllerListener<>();

    public static <INFO> ConfirmDeviceRequest<INFO> noOp() {
        // The unchecked cast works because no method here reads or returns an INFO value, so one
        // Object-typed instance can serve every type argument.
        return (ConfirmDeviceRequest<INFO>) NO_OP;
    }

    @Override public void onRelease(String id) {}
    @Override public void onIntermediateResult(String id, INFO info) {}
    /**
     * Declared final, so subclasses cannot react to intermediate failures.
     */
    @Override public final void onIntermediateFailure(String id, Throwable throwable) {}
    @Override public void onSubmit(String id, Object data) {}
    @Override public void onFailure(String id, Throwable throwable) {}
    @Override public void onFinalResult(String id, INFO info, Animatable animatable) {}
}
