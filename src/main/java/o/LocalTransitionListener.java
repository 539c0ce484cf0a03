package o;

import androidx.transition.Transition;

/**
 * Every TransitionListener callback is empty, so a subclass only needs to override the callbacks
 * it uses.
 */
public class LocalTransitionListener implements Transition.TransitionListener {
    public LocalTransitionListener() {
    }

    @Override
    public void MediaBrowserCompat$CustomActionResultReceiver(Transition transition) {
    }

    @Override
    public void MediaBrowserCompat$CustomActionResultReceiver() {
    }

    @Override
    public void RemoteActionCompatParcelizer() {
    }

    @Override
    public void read() {
    }

    @Override
    public void write() {
    }
}
