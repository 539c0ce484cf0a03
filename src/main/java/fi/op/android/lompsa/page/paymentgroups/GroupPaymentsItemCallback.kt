package fi.op.android.lompsa.page.paymentgroups

import o.ExpenseItem
import o.ItemSelectedCallback
import o.Navigation

/**
 * On Item selection, start [ExpenseDetailPage].
 */
class GroupPaymentsItemCallback internal constructor(private val page: GroupPaymentsPage) : ItemSelectedCallback {

    /**
     * Opens the detail page with the group the page currently holds.
     */
    override fun onItemSelected(item: ExpenseItem) {
        // The item must have a name.
        item.name
        Navigation.openPage(ExpenseDetailPage(page.context, item, page.mPaymentGroup))
    }
}
