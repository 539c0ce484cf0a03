package o;

/** P2P details: an emoji picked from the reaction row reacts with it. */
public final class EmojiSelectionListener implements EmojiAdapter.OnEmojiClickListener {
    private final fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page page;

    public EmojiSelectionListener(fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page page) {
        this.page = page;
    }

    @Override
    public void onEmojiClick(EmojiReaction option) {
        fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page.onEmojiSelected(page, option);
    }
}
