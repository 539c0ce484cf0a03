package o;

/** P2P details: a long press on the given reaction removes it. */
public final class EmojiCardLongClickListener implements android.view.View.OnLongClickListener {
    private final fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page page;

    public EmojiCardLongClickListener(fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page page) {
        this.page = page;
    }

    @Override
    public boolean onLongClick(android.view.View v) {
        return fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page.removeEmojiReaction(page);
    }
}
