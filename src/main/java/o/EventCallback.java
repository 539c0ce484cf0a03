package o;

import fi.op.android.lompsa.page.PaymentSettingsPage;

public final class EventCallback implements ResultSource.Callback {
    private final PaymentSettingsPage page;

    public EventCallback(PaymentSettingsPage page) {
        super();
        this.page = page;
    }

    @Override  // common.ResultSource$Callback
    public final void onResult(Object result) {
        PaymentSettingsPage.handleResult(this.page, result);
    }
}
