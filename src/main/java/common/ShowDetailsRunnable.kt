/*
 * Runnable that refreshes a transaction details page when run.
 */
package common

import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page

internal class ShowDetailsRunnable(
    private val page: P2PTransactionDetails2Page,
) : Runnable {
    override fun run() {
        page.refresh()
    }
}
