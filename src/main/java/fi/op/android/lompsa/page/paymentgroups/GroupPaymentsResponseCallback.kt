package fi.op.android.lompsa.page.paymentgroups

import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.data.BaseResponse
import fi.op.android.lompsa.widget.PDialog
import o.ApiError
import o.GroupResponse
import o.Navigation
import o.ResponseCallback

/**
 * Response Callback.
 *
 * @param page Group Payments Page.
 */
class GroupPaymentsResponseCallback internal constructor(private val page: GroupPaymentsPage) : ResponseCallback {

    /**
     * On Cancel
     */
    override fun onCancel() {
        // Cancellation goes straight to the page with no dialog or progress handling.
        page.onCancel()
    }

    /**
     * On success.
     *
     * @param response  Response content. Must do type casting.
     */
    override fun onSuccess(response: BaseResponse) {
        // Throws ClassCastException if the response is not a GroupResponse.
        val groupResponse = response as GroupResponse
        val group = groupResponse.paymentGroup
        // Stored before bindGroup so that binding reads the new group.
        page.mPaymentGroup = group
        page.bindGroup()
    }

    /**
     * On error.
     *
     * @param e ApiError.
     */
    override fun onError(e: ApiError) {
        val errorBlock = e.errorMessageBlock

        // A server-supplied block replaces the default error result with a dialog.
        if (errorBlock != null) {
            // Default behavior can be overridden by specified errorMessageBlock.
            val dialog = PDialog.create(Pivo.appContext())

            val title = errorBlock.title
            // A null or empty title or message keeps the dialog's own default.
            if (!title.isNullOrEmpty()) {
                dialog.title = title
            }

            val message = errorBlock.message
            if (!message.isNullOrEmpty()) {
                dialog.message = message
            }

            dialog.show()
        } else {
            // Default behavior.
            e.result = Navigation.defaultError()
        }

        // Runs on both paths, so progress is hidden whether or not a dialog is shown.
        Navigation.hideProgress()
    }

}
