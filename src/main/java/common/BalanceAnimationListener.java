package common;

import android.animation.ValueAnimator;

import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.mainview.MainViewSaldoViewer;

/**
 * Shows each step of a saldo page's balance animation (values in cents) in its text view.
 */
public final class BalanceAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    private final LompsaTextView view;

    public BalanceAnimationListener(LompsaTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        MainViewSaldoViewer.updateAnimatedText(view, animation);
    }
}
