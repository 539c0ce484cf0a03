package common;

import android.animation.ValueAnimator;

import fi.op.android.lompsa.widget.LompsaSwipeButton;

/**
 * Update listener of LompsaSwipeButton's reset animation: hands each frame to
 * LompsaSwipeButton.onResetAnimationUpdate with the width captured when the reset started.
 */
public final class SwipeButtonResetListener implements ValueAnimator.AnimatorUpdateListener {
    private final LompsaSwipeButton button;
    private final ValueAnimator animator;
    private final float width;

    public SwipeButtonResetListener(LompsaSwipeButton button, ValueAnimator animator, float width) {
        this.button = button;
        this.animator = animator;
        this.width = width;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        LompsaSwipeButton.onResetAnimationUpdate(button, animator, width);
    }
}
