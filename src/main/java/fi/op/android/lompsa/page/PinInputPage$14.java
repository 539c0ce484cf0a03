/*
 * Transition listener that acts only when a PinInputPage transition ends; the other four callbacks
 * do nothing.
 */
package fi.op.android.lompsa.page;

import androidx.transition.Transition;

import common.PageNavigator;

final class PinInputPage$14 implements Transition.TransitionListener {
    final PinInputPage page;

    PinInputPage$14(PinInputPage page) {
        this.page = page;
    }

    @Override
    public final void onTransitionResume(Transition transition) {
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        // When tryFingerprintLogin returns false, open PivoTosPage pages are closed first and then
        // this page animates its own close; a true result leaves both alone.
        if (!PinInputPage.tryFingerprintLogin(this.page, false)) {
            PageNavigator.closePages(PivoTosPage.class);
            this.page.animateClose(true);
        }
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
    }

    @Override
    public final void onTransitionStart(Transition transition) {
    }

    @Override
    public final void onTransitionPause(Transition transition) {
    }
}
