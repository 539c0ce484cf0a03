/*
 * Handles a click by calling the page's trackAction, then sending one analytics event for group
 * payments whose enabled property is true.
 */
package fi.op.android.lompsa.page.paymentgroups

import android.view.View
import o.Analytics
import o.AnalyticsConfig
import org.json.JSONObject

/**
 * Settle Payment ClickListener.
 *
 * @param page Group Payments Page.
 */
internal class GroupPaymentsSettleClickListener(val page: GroupPaymentsPage) : View.OnClickListener {

    override fun onClick(v: View?) {
        page.trackAction()

        // Analytics.
        try {
            val properties = hashMapOf<String, Any>(
                    Pair(AnalyticsConfig.KEY_TYPE, AnalyticsConfig.VALUE_GROUP_PAYMENTS),
                    Pair(AnalyticsConfig.KEY_ENABLED, true))
            val jsonObject = JSONObject(properties)
            val platform = Analytics.instance()
            val event = AnalyticsConfig.EVENT_NAME
            // Nothing is sent unless analytics is enabled and a tracker exists; exceptions from
            // this block are caught and ignored, so trackAction has already run either way.
            if (AnalyticsConfig.isEnabled() && platform.tracker != null) {
                platform.tracker.trackEvent(event, jsonObject)
            }
        } catch (e: Exception) {
            // Ignore.
        }
    }
}
