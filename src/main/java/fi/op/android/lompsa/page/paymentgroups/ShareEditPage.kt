package fi.op.android.lompsa.page.paymentgroups

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import common.PageNavigator
import fi.op.android.lompsa.R
import fi.op.android.lompsa.page.Page
import fi.op.android.lompsa.widget.LompsaDefaultButton
import fi.op.android.lompsa.widget.LompsaEditText
import fi.op.android.lompsa.widget.LompsaImageView
import fi.op.android.lompsa.widget.LompsaTextView
import fi.op.android.lompsa.widget.LompsaVKB
import o.Layout
import o.SplitParticipant
import java.math.BigDecimal

/**
 * Edits the amount of one member's share of an expense (opened by ModifyExpensePage): shows the
 * member and the share's amount, and saving hands the typed amount to the callbacks, which check it
 * and close this page; cancelling closes it unchanged.
 */
@Layout(R.layout.page_share_edit)
class ShareEditPage(context: Context, private val share: SplitParticipant, private val callbacks: Callbacks) : Page(context) {
  lateinit var mExpenseAmountEditText: LompsaEditText
  lateinit var mUserAvatar: LompsaImageView
  lateinit var mUserName: LompsaTextView
  lateinit var mUserNumber: LompsaTextView
  lateinit var mSaveButton: LompsaDefaultButton
  lateinit var mSaveButtonParent: ConstraintLayout
  lateinit var mShareVKB: LompsaVKB

  /** What the page reports: the amount typed, in euros ("12.50"). */
  interface Callbacks {
    fun onAmountSubmitted(value: String)
  }

  override fun onViewCreated(view: View) {
    super.onViewCreated(view)
    mUserName.text = share.user.getName()
    mUserNumber.text = share.user.phoneNumber
    // The share's amount in cents, shown in euros; the -1 of a share left out shows as empty.
    if (share.amount != null && share.amount.signum() > 0) {
      mExpenseAmountEditText.setText(BigDecimal(share.amount).movePointLeft(2).toPlainString())
    }
    mShareVKB.setKeyEventListener(object : LompsaVKB.KeyListener {
      override fun onDigit(digit: String) {
        mExpenseAmountEditText.append(digit)
      }

      override fun onContinue() {
        onSaveChangesClicked()
      }

      override fun onBack() {
        val text = mExpenseAmountEditText.text.toString()
        if (text.isNotEmpty()) {
          mExpenseAmountEditText.setText(text.substring(0, text.length - 1))
        }
      }
    })
  }

  fun onSaveChangesClicked() {
    val value = mExpenseAmountEditText.text.toString().trim().replace(',', '.')
    if (value.toBigDecimalOrNull() != null) {
      callbacks.onAmountSubmitted(value)
    }
  }

  fun onCancelChangesClicked() {
    PageNavigator.close(this)
  }
}
