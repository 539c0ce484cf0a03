package common

import android.view.View

/**
 * Single shared instance that ignores every click it receives.
 */
internal object SilentClickListener : View.OnClickListener {
    override fun onClick(view: View) {
    }
}
