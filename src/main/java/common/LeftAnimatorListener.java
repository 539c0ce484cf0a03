package common;

import android.animation.ValueAnimator;

import fi.op.android.lompsa.widget.other.StudentCardPreviewView;

/**
 * Moves the student card photo's left edge to each animated value (StudentCardPreviewView's settle animation).
 */
public final class LeftAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final StudentCardPreviewView view;

    public LeftAnimatorListener(StudentCardPreviewView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        StudentCardPreviewView.horizontalAnimationUpdate(view, animator);
    }
}
