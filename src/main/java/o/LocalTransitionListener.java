/*
 * Implements every androidx Transition.TransitionListener callback as an empty method. A subclass
 * can therefore override only the transition events it cares about, and all other events are
 * ignored.
 */
package o;

import androidx.transition.Transition;

public class LocalTransitionListener implements Transition.TransitionListener {
    public LocalTransitionListener() {
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
