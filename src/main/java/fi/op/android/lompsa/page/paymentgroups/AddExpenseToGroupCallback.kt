/*
 * Handles the server reply to an expense request. On success it asks the open GroupPaymentsPage,
 * if there is one, to reload its header. On error it shows the server's localized messages in a
 * dialog, or falls back to ApiError.showError. onComplete goes back one page.
 */
package fi.op.android.lompsa.page.paymentgroups

import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.data.BaseResponse
import fi.op.android.lompsa.widget.PDialog
import common.PageNavigator
import core.ApiClient
import o.ApiError

class AddExpenseToGroupCallback internal constructor() : ApiClient.Callback {

    override fun onComplete() {
        PageNavigator.goBack()
    }

    override fun onSuccess(response: BaseResponse) {
        val currentGroup = PageNavigator.findPage(GroupPaymentsPage::class.java)
        currentGroup?.loadGroupHeader()
    }

    override fun onError(e: ApiError) {
        if (e.errorInfo != null) {
            val dialog = PDialog.builder(Pivo.getMainActivity())
            val errorBlock = e.errorInfo
            // Title and body are set only when they are non-empty. If errorInfo has neither, the
            // dialog is shown without them.
            if (errorBlock!!.localizedTitle != null && !errorBlock!!.localizedTitle.isEmpty()) {
                dialog.title = errorBlock!!.localizedTitle
            }
            if (errorBlock!!.localizedDescription != null && !errorBlock!!.localizedDescription.isEmpty()) {
                dialog.body = errorBlock!!.localizedDescription
            }
            dialog.show()
        } else {
            e.showError(PageNavigator.getCurrentPage())
        }
    }
}
