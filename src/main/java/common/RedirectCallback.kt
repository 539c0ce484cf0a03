package common

import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.data.BaseResponse
import fi.op.android.lompsa.widget.PDialog

internal class RedirectCallback(private val install: Boolean) : Api.Callback {

        override fun onFailure(response: BaseResponse) {}

        override fun onFinished() {}

        override fun onResponse(response: ApiResponse) {
            if (response.statusCode == 302) {
                // Redirect
                handleUri(response.headers["Location"])

                val label = if (install)
                    TrackingKeys.GROUP_JOIN_INSTALL_LABEL
                else
                    TrackingKeys.GROUP_JOIN_LABEL
                Analytics.tracker().track(
                        TrackingKeys.GROUP_JOIN_CATEGORY,
                        TrackingKeys.GROUP_JOIN_ACTION, label)
                (ServiceLocator.get(PaymentGroupRepository::class.java) as Repository).reset(null)

            } else if (response.error != null) {
                val builder = PDialog.create(Pivo.instance())
                val title = response.error.title
                if (title != null && !title.isEmpty()) {
                    builder.title = title
                }
                val message = response.error.message
                if (message != null && !message.isEmpty()) {
                    builder.message = message
                }
                builder.show()
            } else {
                response.complete(Navigator.currentPage())
            }
        }
        }
