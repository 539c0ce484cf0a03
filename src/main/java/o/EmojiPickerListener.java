package o;

/** P2P details: an emoji picked in the change dialog replaces (or, the same one, removes) the reaction. */
public final class EmojiPickerListener implements EmojiAdapter.OnEmojiClickListener {
    private final fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page page;

    public EmojiPickerListener(fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page page) {
        this.page = page;
    }

    @Override
    public void onEmojiClick(EmojiReaction option) {
        fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page.handlePaymentUpdate(page, option);
    }
}
