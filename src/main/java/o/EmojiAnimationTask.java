/*
 * Captures a details page, an animation URL and a cache key, and hands all three unchanged to the
 * page's static playEmojiUrl when the task runs.
 */
package o;

/** P2P details: plays a reaction's animation from its URL. */
public final class EmojiAnimationTask implements Runnable {
    private final fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page page;
    private final String url;
    private final String cacheKey;

    public EmojiAnimationTask(fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page page, String url, String cacheKey) {
        this.page = page;
        this.url = url;
        this.cacheKey = cacheKey;
    }

    @Override
    public void run() {
        // All work, including any use of cacheKey, happens inside playEmojiUrl.
        fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page.playEmojiUrl(page, url, cacheKey);
    }
}
