/*
 * Declares a handle over an AnimatorSet: adding animators, starting, ending or cancelling them,
 * reading state and activity, and attaching a callback.
 */
package o;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.List;

public interface AnimatorHandle {
    void addAnimator(Animator animator);

    void cancel();

    void end();

    int getState();

    AnimatorSet getSet();

    boolean isActive();

    List<Animator.AnimatorListener> listeners();

    void setListener(AnimationCallback callback);

    void start();
}
