/*
 * A timeout listener that ignores every timeout, shared as one object.
 */
package fi.op.android.lompsa.page

import fi.op.android.lompsa.widget.LompsaWebChromeClient

internal object NoOpProgressListener : LompsaWebChromeClient.TimeoutListener {
    override fun onTimeout() {

    }
}
