package o;

import android.animation.ValueAnimator;

import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.mainview.MainViewSaldoViewer;

/**
 * On every animation frame, passes the animator and the stored text view to
 * MainViewSaldoViewer.updateAnimatedText.
 */
public final class SaldoAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    private final LompsaTextView view;

    public SaldoAnimationListener(LompsaTextView lompsaTextView) {
        this.view = lompsaTextView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        MainViewSaldoViewer.updateAnimatedText(this.view, valueAnimator);
    }
}
