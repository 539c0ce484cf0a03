/*
 * Service callback that ends a payment request on the controller. Success resets the processing
 * and retry flags and hides progress. Errors show either a purchase-failed error on the React page
 * or a dialog. Completion drops the queued items and the pending result. The cancelled flag is
 * fixed at construction and sends both success and error back to the React page.
 */
package common

import android.view.View
import com.facebook.react.bridge.UiThreadUtil
import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.data.BaseResponse
import fi.op.android.lompsa.data.enums.ServiceError
import fi.op.android.lompsa.page.ReactPage
import fi.op.android.lompsa.widget.PDialog

internal class PaymentResponseCallback(
    private val encoder: PaymentController,
    private val cancelled: Boolean,
) : ServiceClient.Callback {
    override fun onResponse(payload: BaseResponse?) {
        // A cancelled request first pops back to the React page and cancels the controller; the
        // flag and progress clean-up below still runs either way, and the UI stays disabled.
        if (cancelled) {
            PageNavigator.popBackTo(ReactPage::class.java)
            PaymentController.cancel(encoder, "cancelled")
        }
        encoder.processing = false
        encoder.awaitingRetry = false
        encoder.setUiEnabled(!cancelled)
        if (encoder.progressView != null) {
            PageNavigator.hide(encoder.progressView as View)
        }
    }

    override fun onError(error: HttpError) {
        encoder.processing = false
        // A redirect to the retry URI drops the pending retry instead of showing an error
        if (error.statusCode == 302) {
            val location: String? = error.headers["Location"]
            // Only this exact Location value returns early, skipping the loading and dialog
            // handling below; any other redirect is handled as an ordinary error.
            if (!location.isNullOrEmpty() && location == "pivo://api/v1/payment_retry") {
                encoder.pendingRetry = null
                encoder.progressView?.dismiss()
                return
            }
        }
        PageNavigator.dismissLoading()
        if (cancelled) {
            PageNavigator.popBackTo(ReactPage::class.java)
            // The page gets the generic purchase-failed error, whatever the HTTP error was, posted
            // to the UI thread.
            val error: ServiceError = ServiceError.purchaseFailed
            UiThreadUtil.runOnUiThread(
                PurchaseFailedRunnable(error)
            )
            return
        }
        val details = error.details
        // With server details, the dialog shows their title and message, each left at the builder
        // default when null or empty, and binds OK to a retry listener.
        if (details != null) {
            val dialog: PDialog.Builder = PDialog.create(Pivo.app())
            var title: String? = details.title
            if (!title.isNullOrEmpty()) {
                dialog.title = title
            }
            title = details.message
            if (!title.isNullOrEmpty()) {
                dialog.message = title
            }
            val retryListener = RetryListener(this)
            dialog.okText = dialog.context.getString(2131886319)
            dialog.value = retryListener
            dialog.show()
            return
        }
        // Without details, a fixed title and message from resources are shown, and OK only
        // dismisses instead of retrying.
        val dialog2: PDialog.Builder = PDialog.create(Pivo.app())
        dialog2.title = dialog2.context.getString(2131886472)
        dialog2.message = dialog2.context.getString(2131886469)
        val listener = DismissListener(this)
        dialog2.okText = dialog2.context.getString(2131886319)
        dialog2.value = listener
        dialog2.show()
    }

    override fun onComplete() {
        // Runs apart from the success and error paths, so the items and pending result are cleared
        // after either outcome.
        if (encoder.items.size > 0) {
            encoder.items.clear()
        }
        encoder.pendingResult = null
    }
}
