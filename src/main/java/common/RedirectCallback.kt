/*
 * Handles the server's answer to a payment-group join request. A 302 reply is treated as the
 * success path: its Location header goes back through handleUri, the join is tracked under an
 * install or plain label, and the payment-group model is restarted. Other failures show the
 * server's localized title and description in a dialog, or fall back to the response's own error
 * display on the current page.
 */
package common

import common.AnalyticsKeys as TrackingKeys
import common.PageNavigator as Navigator
import core.ApiClient
import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.data.BaseResponse
import fi.op.android.lompsa.widget.PDialog
import o.AnalyticsTracker
import o.ApiError as ApiResponse
import o.BaseModel as Repository
import o.GroupModel as PaymentGroupRepository

/**
 * install comes from the join link's install parameter and only selects which analytics label is
 * sent.
 */
internal class RedirectCallback(private val install: Boolean) : ApiClient.Callback {

        /**
         * Success and completion do nothing, so a join answered with anything but a redirect is
         * handled only in onError.
         */
        override fun onSuccess(response: BaseResponse) {}

        override fun onComplete() {}

        override fun onError(response: ApiResponse) {
            if (response.httpStatus == 302) {
                // Redirect
                handleUri(response.headers["Location"])

                val label = if (install)
                    TrackingKeys.GROUP_JOIN_INSTALL_LABEL
                else
                    TrackingKeys.GROUP_JOIN_LABEL
                AnalyticsTracker.getInstance().trackMedia(
                        TrackingKeys.GROUP_JOIN_CATEGORY,
                        TrackingKeys.GROUP_JOIN_ACTION, label)
                (ServiceLocator.get(PaymentGroupRepository::class.java) as Repository<Any?, *>).start(null)

            } else if (response.errorInfo != null) {
                val builder = PDialog.builder(Pivo.getMainActivity())
                val title = response.errorInfo.localizedTitle
                // The title and body are set only when non-empty, so a blank field keeps the
                // builder's default.
                if (title != null && !title.isEmpty()) {
                    builder.title = title
                }
                val message = response.errorInfo.localizedDescription
                if (message != null && !message.isEmpty()) {
                    builder.body = message
                }
                builder.show()
            } else {
                response.showError(Navigator.getCurrentPage())
            }
        }
        }
