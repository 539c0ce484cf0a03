/*
 * Shared click listener whose handler ignores every click.
 */
package common

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View) {
    }
}
