/*
 * Must run on the UI thread; it marks the dispatcher's frame scheduler as paused, so its next
 * frame callback stops registering again.
 */
package o;

import com.facebook.react.bridge.UiThreadUtil;

public final class PauseFramesRunnable implements Runnable {

    final MediaEventDispatcher dispatcher;

    public PauseFramesRunnable(MediaEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        UiThreadUtil.assertOnUiThread();
        dispatcher.frameScheduler.paused = true;
    }
}
