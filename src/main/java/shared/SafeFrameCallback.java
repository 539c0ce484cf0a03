/*
 * Frame callback that runs invokeNative on each frame and passes runtime exceptions to an
 * exception handler when one is present.
 */
package shared;

public abstract class SafeFrameCallback extends FrameScheduler.Callback {
    private com.facebook.react.bridge.NativeModuleCallExceptionHandler exceptionHandler;

    protected abstract void invokeNative(long frameTime);

    @Override
    public final void onFrame(long frameTime) {
        try {
            invokeNative(frameTime);
        } catch (RuntimeException e) {
            // Without a handler, the exception is rethrown unchanged.
            if (this.exceptionHandler == null) {
                throw e;
            }
            this.exceptionHandler.handleException(e);
        }
    }
}
