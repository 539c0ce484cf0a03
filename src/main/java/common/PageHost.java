package common;

import fi.op.android.lompsa.page.TupasAuthWebViewPage;
import fi.op.android.lompsa.widget.LompsaWebChromeClient;

/**
 * The bank identification page's answer to a stalled load: its error text is shown.
 */
public final class PageHost implements LompsaWebChromeClient.TimeoutListener {
    private final TupasAuthWebViewPage page;

    public PageHost(TupasAuthWebViewPage page) {
        this.page = page;
    }

    @Override
    public final void onTimeout() {
        TupasAuthWebViewPage.showErrorText(this.page);
    }
}
