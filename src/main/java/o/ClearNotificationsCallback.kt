/*
 * Handles a notifications response by storing its entries as the manager's sessions and clearing
 * the pending writer. When entries exist, it removes the first one by id. When there are none, it
 * calls the helper resolved at runtime, cancels all shown notifications and sets the sessions to
 * null. Errors and completion are ignored.
 */
package o

import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.ViewConfiguration
import fi.op.android.lompsa.data.BaseResponse

internal class ClearNotificationsCallback(private val encoder: ServiceLocator.PurchaseManager, private val context: Context) : RequestClient.ResponseListener {
    override fun onResponse(response: BaseResponse) {
        encoder.sessions = (response as NotificationsResponse).entries
        encoder.pendingWriter = null
        encoder.sessions.size
        // Only the first session is removed here: with entries [a, b], only a's id goes to
        // removeSession.
        if (!encoder.sessions.isEmpty()) {
            encoder.hasSessions = true
            encoder.removeSession(encoder.sessions[0].id)
        } else {
            // Passes the active notifications key to a helper class resolved at runtime
            try {
                val args = arrayOf<Any?>("active_notifications_key")
                (ClassTable.lookup(731 - (ViewConfiguration.getLongPressTimeout() shr 16),
                        11 - Color.alpha(0), TextUtils.getCapsMode("", 0, 0).toChar()) as Class<*>)
                        .getMethod("MediaBrowserCompat\$CustomActionResultReceiver", String::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                // Rethrows the underlying cause of a failed reflective call, so callers see the
                // helper's own exception rather than the invocation wrapper.
                throw e.cause ?: e
            }
            ((context.getSystemService("notification") as NotificationManager?)?.also {
                it.cancelAll()
            })
            encoder.sessions = null
        }
    }

    override fun onError(service: RequestError) {
    }

    override fun onComplete() {
    }
}
