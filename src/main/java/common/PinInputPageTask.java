package common;

/**
 * Runnable that calls PinInputPage.hideFingerprint for the page given at construction.
 */
public final class PinInputPageTask implements Runnable {
    private final fi.op.android.lompsa.page.PinInputPage page;

    public PinInputPageTask(fi.op.android.lompsa.page.PinInputPage page) {
        this.page = page;
    }

    @Override // java.lang.Runnable
    public final void run() {
        fi.op.android.lompsa.page.PinInputPage.hideFingerprint(this.page);
    }
}
