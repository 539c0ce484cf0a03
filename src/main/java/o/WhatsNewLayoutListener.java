package o;

import android.view.ViewTreeObserver;

import fi.op.android.lompsa.page.WhatsNewPage;

/**
 * Global layout listener bound to one WhatsNewPage; each layout pass calls the static
 * WhatsNewPage.onLayoutReady with that page.
 */
public final class WhatsNewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final WhatsNewPage page;

    public WhatsNewLayoutListener(WhatsNewPage whatsNewPage) {
        this.page = whatsNewPage;
    }

    @Override
    public final void onGlobalLayout() {
        WhatsNewPage.onLayoutReady(this.page);
    }
}
