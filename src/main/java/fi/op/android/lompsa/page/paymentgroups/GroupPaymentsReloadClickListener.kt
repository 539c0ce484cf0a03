package fi.op.android.lompsa.page.paymentgroups

import android.view.View

/**
 * Reload ClickListener.
 *
 * @param page Group Payments Page.
 */
internal class GroupPaymentsReloadClickListener(private val page: GroupPaymentsPage) : View.OnClickListener {

    /**
     * The group reload starts first, then the selection is cleared with null.
     */
    override fun onClick(v: View?) {
        page.loadGroup()
        page.setSelection(null)
    }
}
