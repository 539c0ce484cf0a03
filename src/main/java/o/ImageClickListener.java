package o;

/** P2P details: a tap on the payment's image opens it full screen. */
public final class ImageClickListener implements android.view.View.OnClickListener {
    private final fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page page;

    public ImageClickListener(fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page page) {
        this.page = page;
    }

    @Override
    public void onClick(android.view.View v) {
        fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page.openFullscreenImage(page);
    }
}
