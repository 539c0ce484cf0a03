package fi.op.android.lompsa.page.paymentgroups

import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.data.BaseResponse
import fi.op.android.lompsa.widget.PDialog
import o.ApiRequest
import o.ErrorResponse
import o.Navigator

/**
 * Used by updateExpense.
 */
class AddExpenseToGroupCallback internal constructor() : ApiRequest.Callback {

    override fun onFinished() {
        // Closes the page after every request, whether it succeeded or failed.
        Navigator.back()
    }

    override fun onSuccess(response: BaseResponse) {
        // Refreshes GroupPaymentsPage only if it is found.
        val currentGroup = Navigator.find(GroupPaymentsPage::class.java)
        currentGroup?.refresh()
    }

    override fun onError(e: ErrorResponse) {
        if (e.errorMessageBlock != null) {
            val dialog = PDialog.builder(Pivo.currentActivity())
            val errorBlock = e.errorMessageBlock
            if (errorBlock!!.title != null && !errorBlock!!.title.isEmpty()) {
                dialog.title = errorBlock!!.title
            }
            if (errorBlock!!.message != null && !errorBlock!!.message.isEmpty()) {
                dialog.message = errorBlock!!.message
            }
            dialog.show()
        } else {
            e.setFallback(Navigator.fallback())
        }
    }
}
