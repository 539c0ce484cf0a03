/*
 * Animator update listener that passes each frame's ValueAnimator, together with the stored view
 * and matrix, to StudentCardPreviewView.scaleAnimationUpdate.
 */
package o;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import fi.op.android.lompsa.widget.other.StudentCardPreviewView;

public final class ScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener
{
	private final StudentCardPreviewView view;
	private final Matrix matrix;

	public ScaleAnimatorListener(StudentCardPreviewView view, Matrix matrix)
	{
		this.view = view;
		this.matrix = matrix;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animator)
	{
		StudentCardPreviewView.scaleAnimationUpdate(view, matrix, animator);
	}
}
