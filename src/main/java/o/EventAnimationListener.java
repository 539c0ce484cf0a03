/*
 * Animator update listener: on each update callback of a ValueAnimator, it passes the drawable
 * fixed at construction together with that animator to PinInputPage.updateDrawableOffset.
 */
package o;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import fi.op.android.lompsa.page.PinInputPage;

public final class EventAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    private final Drawable drawable;

    public EventAnimationListener(Drawable drawable) {
        super();
        this.drawable = drawable;
    }

    @Override  // android.animation.ValueAnimator$AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animator) {
        PinInputPage.updateDrawableOffset(this.drawable, animator);
    }
}
