/*
 * Runnable that refreshes the given menu page when run.
 */
package common

import fi.op.android.lompsa.page.MenuPage

internal class ReloadMenuRunnable(
    private val menu: MenuPage,
) : Runnable {
    override fun run() {
        menu.refresh()
    }
}
