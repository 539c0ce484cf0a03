/*
 * Runnable that captures a P2P details page and two strings at construction. Every run passes
 * those same values to the page's static showTexts, first before second.
 */
package core;

import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;

public final class P2PShowTextsRunnable implements Runnable {
    private final String first;
    private final P2PTransactionDetails2Page page;
    private final String second;

    public P2PShowTextsRunnable(P2PTransactionDetails2Page p2PTransactionDetails2Page, String first, String second) {
        this.page = p2PTransactionDetails2Page;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        P2PTransactionDetails2Page.showTexts(this.page, this.first, this.second);
    }
}
