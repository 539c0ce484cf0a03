package o;

/** P2P details: a tap on the given reaction offers to change or remove it. */
public final class EmojiCardClickListener implements android.view.View.OnClickListener {
    private final fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page page;

    public EmojiCardClickListener(fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page page) {
        this.page = page;
    }

    @Override
    public void onClick(android.view.View v) {
        fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page.showDeleteDialog(page);
    }
}
