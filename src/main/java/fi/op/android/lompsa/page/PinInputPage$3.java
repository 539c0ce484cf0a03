/*
 * Animator listener that, once an animation finishes, hands the view and drawable captured at
 * construction to PinInputPage.revealPinInput.
 */
package fi.op.android.lompsa.page;

import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.view.View;

final class PinInputPage$3 implements Animator.AnimatorListener {
    final PinInputPage page;
    final Drawable drawable;
    final View view;

    PinInputPage$3(PinInputPage page, View view, Drawable drawable) {
        this.page = page;
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Animator.cancel also delivers onAnimationEnd, so the reveal runs after a cancelled
        // animation too; the empty cancel callback adds nothing to that.
        PinInputPage.revealPinInput(this.page, this.view, this.drawable);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
