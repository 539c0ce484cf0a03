package fi.op.android.lompsa.page;

import android.animation.Animator;
import android.graphics.drawable.Drawable;

/**
 * Listens to the fade-in of the page's top container. Once the PIN entry is shown, the logo and
 * the header items fade in over it.
 */
final class PinInputPage$6 implements Animator.AnimatorListener {
    final PinInputPage page;
    final Drawable backgroundInterior;

    PinInputPage$6(PinInputPage page, Drawable backgroundInterior) {
        this.page = page;
        this.backgroundInterior = backgroundInterior;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        PinInputPage.animateLogoIn(this.page);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
