package common;

import fi.op.android.lompsa.page.payment.PaymentVerificationPage;
import fi.op.android.lompsa.widget.LompsaWebChromeClient;

/**
 * The payment verification page's answer to a stalled load: its error text is shown.
 */
public final class WebChromeCallback implements LompsaWebChromeClient.TimeoutListener {
    private final PaymentVerificationPage page;

    public WebChromeCallback(PaymentVerificationPage page) {
        this.page = page;
    }

    @Override
    public final void onTimeout() {
        PaymentVerificationPage.showError(this.page);
    }
}
