package o;

import fi.op.android.lompsa.page.TupasAuthWebViewPage;
import fi.op.android.lompsa.widget.LompsaWebChromeClient;

/**
 * LompsaWebChromeClient.Listener that reacts to a web window closing by calling the static
 * TupasAuthWebViewPage.handleWindowClosed with the page captured at construction.
 */
public final class TupasWindowClosedListener implements LompsaWebChromeClient.Listener {

    private final TupasAuthWebViewPage page;

    public TupasWindowClosedListener(final TupasAuthWebViewPage page) {
        this.page = page;
    }

    @Override
    public final void onWindowClosed() {
        TupasAuthWebViewPage.handleWindowClosed(page);
    }
}
