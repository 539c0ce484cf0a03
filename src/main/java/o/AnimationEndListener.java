/*
 * Forwards only an animation's end event to the stored completion callback; start and repeat
 * events do nothing.
 */
package o;

import android.view.animation.Animation;

public final class AnimationEndListener implements Animation.AnimationListener {
	final AnimationTracker tracker;
    final AnimationCompletionCallback endCallback;

    public AnimationEndListener(
    		AnimationTracker _tracker,
    		AnimationCompletionCallback callback
    		) {
    	
        this.tracker        = _tracker;
        this.endCallback    = callback;
    }

	/**
	 * The callback is invoked with no arguments, so it cannot tell which animation ended.
	 */
	public void onAnimationEnd( Animation animation ) {
		this.endCallback.onComplete();
	}

	public void onAnimationRepeat( Animation arg0 ) {
	}

	public void onAnimationStart( Animation arg0 ) {
	}
}
