/*
 * Shared click listener that pops the page stack back to the menu page.
 */
package common

import android.view.View
import fi.op.android.lompsa.page.MenuPage

internal object ShowMenuClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        PageNavigator.popTo(MenuPage::class.java)
    }
}
