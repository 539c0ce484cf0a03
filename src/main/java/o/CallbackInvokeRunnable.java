/*
 * Invokes the stored bridge callback with the single argument true each time it runs.
 */
package o;

import com.facebook.react.bridge.Callback;

public final class CallbackInvokeRunnable  implements Runnable {
	
	final AnimationTracker tracker;
    final Callback callback;
    public CallbackInvokeRunnable(
    		AnimationTracker tracker,
    		Callback callback) {
        this.tracker  = tracker;
        this.callback = callback;
    }

	@Override
	public final void run() {
		this.callback.invoke(true);
	}
}
