package common;

import android.animation.ValueAnimator;

import fi.op.android.lompsa.widget.other.StudentCardPreviewView;

/**
 * Moves the student card photo's top edge to each animated value (StudentCardPreviewView's settle animation).
 */
public final class TopAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final StudentCardPreviewView view;

    public TopAnimatorListener(StudentCardPreviewView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        StudentCardPreviewView.verticalAnimationUpdate(view, animator);
    }
}
