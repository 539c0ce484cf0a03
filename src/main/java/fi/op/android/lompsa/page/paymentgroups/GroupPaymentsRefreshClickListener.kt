/*
 * Handles a click by calling the page's trackAction, then sending one analytics event for group
 * payments whose enabled property is false.
 */
package fi.op.android.lompsa.page.paymentgroups

import android.view.View
import o.Analytics
import o.AnalyticsConfig
import org.json.JSONObject

/**
 * Refresh this Group ClickListener.
 *
 * @param page Group Payments Page.
 */
internal class GroupPaymentsRefreshClickListener(private val page: GroupPaymentsPage) : View.OnClickListener {

    override fun onClick(v: View?) {
        page.trackAction()

        // Analytics.
        try {
            val properties = hashMapOf<String, Any>(
                    Pair(AnalyticsConfig.KEY_TYPE, AnalyticsConfig.VALUE_GROUP_PAYMENTS),
                    Pair(AnalyticsConfig.KEY_ENABLED, false))
            val jsonObject = JSONObject(properties)
            val platform = Analytics.instance()
            val event = AnalyticsConfig.EVENT_NAME
            // Sends only when analytics is enabled and a tracker exists; any exception in building
            // or sending is caught and dropped, so the click still completes.
            if (AnalyticsConfig.isEnabled() && platform.tracker != null) {
                platform.tracker.trackEvent(event, jsonObject)
            }
        } catch (e: Exception) {
            // Ignore.
        }
    }
}
