package o;

import fi.op.android.lompsa.page.PinInputPage;

public final class PinErrorHandler implements IntegerFormatterAdapter {
    private final PinInputPage page;

    public PinErrorHandler(PinInputPage page) {
        super();
        this.page = page;
    }

    @Override  // o.IntegerFormatterAdapter
    public final void onError(Exception e) {
        PinInputPage.handleError(this.page, e);
    }
}
