/*
 * Runnable that shows its stored service error on the React page the navigator finds, doing
 * nothing when there is none.
 */
package common

import fi.op.android.lompsa.data.enums.ServiceError
import fi.op.android.lompsa.page.ReactPage

internal class PurchaseFailedRunnable(
    private val error: ServiceError,
) : Runnable {
    override fun run() {
        val page = PageNavigator.findPage(ReactPage::class.java)
        page?.showError(error)
    }
}
