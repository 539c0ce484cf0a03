/*
 * A page for editing how an expense's amount is split among its shares. At construction the
 * expense is copied into originalExpense. The list adapter and the share editor change that copy's
 * shares, and each change calls rebalanceShares, which recomputes the split and refreshes the save
 * button. canSave compares share amounts by index between expense and the copy. Saving writes the
 * copy's share fields back into expense. If there are unsaved changes, back, close and cancel
 * first slide the root to show a cancel panel instead of closing.
 */
package fi.op.android.lompsa.page.paymentgroups

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fi.op.android.lompsa.R
import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.page.Page
import fi.op.android.lompsa.page.PaymentHistoryPage
import fi.op.android.lompsa.widget.LompsaCurrencyEditTextContainer
import fi.op.android.lompsa.widget.LompsaDefaultButton
import fi.op.android.lompsa.widget.PDialog
import java.math.BigDecimal
import java.math.BigInteger
import common.AnalyticsKeys
import o.AnalyticsTracker
import o.Expense
import o.ExpenseSharesAdapter as ExpenseMembersAdapter
import o.SplitParticipant as ExpenseShare
import o.GroupInfo
import o.Layout
import common.PageNavigator
import o.PaymentMainMenuUXFlow.FlowType as PaymentType
import common.Units
import kotlin.math.abs
import org.json.JSONObject

@Layout(R.layout.page_modify_expense)
class ModifyExpensePage(context: Context, var paymentGroup: GroupInfo, var expense: Expense?, var listener: Listener, private var isNewExpense: Boolean) : Page(context), ShareEditPage.Callbacks {
  lateinit var mRoot: ConstraintLayout
  lateinit var mAmountText: LompsaCurrencyEditTextContainer
  lateinit var mExpenseMemberList: RecyclerView
  lateinit var mSaveButton: LompsaDefaultButton
  lateinit var mSaveButtonParent: ConstraintLayout
  lateinit var mCancelParent: ConstraintLayout

  /**
   * Set when a share's edit is requested, and read later by onAmountSubmitted.
   */
  private var editingShare: ExpenseShare? = null
  /**
   * The root's resting y offset, used whenever the cancel panel is closed.
   */
  private val expandedY = resources.getDimensionPixelSize(R.dimen.page_margin)
  /**
   * Recomputed on each layout as the cancel panel's height plus expandedY, so the root slides down
   * far enough to reveal that panel.
   */
  private var collapsedY = 0
  private var panelOpen = false

  /**
   * The working copy that share edits go to; onSaveChangesClicked writes its share fields back
   * into expense.
   */
  private var originalExpense: Expense? = expense?.copy()
  lateinit var mShareEditPage: ShareEditPage

  /**
   * The event is dropped silently if analytics is disabled or the tracker is null.
   */
  private fun trackChange(screen: String, change: String) {
    val properties = JSONObject(hashMapOf(AnalyticsKeys.KEY_SCREEN to screen, AnalyticsKeys.KEY_EVENT to change))
    val tracker = AnalyticsTracker.getInstance().analytics
    if (AnalyticsKeys.isEnabled() && tracker != null) {
      tracker.track(AnalyticsKeys.EVENT_NAME, properties)
    }
  }

  /**
   * Kept in a field so onAmountSubmitted can close this page once an amount is accepted.
   */
  private fun openShareEditPage(share: ExpenseShare) {
    mShareEditPage = ShareEditPage(context, share, this)
    PageNavigator.push(mShareEditPage)
  }

  override fun onViewCreated(view: View) {
    super.onViewCreated(view)

    setScrollLocked(true)
    setBackgroundDimFactor(0.8f)

    mAmountText.setPaymentType(PaymentType.SHARE)
    mAmountText.background = null
    mAmountText.setTypeIconTint(getResources().getColor(R.color.purple, null))

    mAmountText.setFontSize(Units.sp(46f).toInt())
    // Amounts are held in cents; for example, -2550 is shown as 25.50. The !! throws if expense or
    // its amount is null.
    mAmountText.setAmount(abs((expense?.amount?.toDouble()?.div(100.0))!!), false)

    Pivo.getMainActivity()
    val linearLayoutManager = LinearLayoutManager(context)
    linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
    mExpenseMemberList.setHasFixedSize(true)
    mExpenseMemberList.layoutManager = linearLayoutManager
    // This check keeps the spacing from being added twice if the view is created again.
    if (mExpenseMemberList.itemDecorationCount == 0) {
      val spacingInPixels = resources.getDimension(R.dimen.padding_small).toInt()
      mExpenseMemberList.addItemDecoration(PaymentHistoryPage.BottomSpaceDecoration(spacingInPixels))
    }
    // The adapter gets the copy's shares, so edits made in the list change the copy and not
    // expense.
    mExpenseMemberList.adapter = ExpenseMembersAdapter(this, expense as Expense, context, originalExpense?.shares!!, object : ExpenseMembersAdapter.Listener {
      override fun onEditShare(item: ExpenseShare) {
        // fails fast when the share's user data is missing
        item.user.phoneNumber
        editingShare = item
        openShareEditPage(item)
      }

      override fun onRemoveShare(item: ExpenseShare) {
        // fails fast when the share's user data is missing
        item.user.phoneNumber
        item.loaded = false
        item.fixedAmount = false
        if (item.amount == BigInteger.ZERO) {
          item.amount = BigInteger("-1")
        }
        rebalanceShares()
        trackChange(AnalyticsKeys.SCREEN_EXPENSE_SHARE_LIST, if (isNewExpense) AnalyticsKeys.EXPENSE_ADDED else AnalyticsKeys.EXPENSE_EDITED)
      }
    })
    // updateSaveButton sizes its overlay from the parent's width and height, which are zero before
    // layout, so the first update is deferred by 100 ms.
    mSaveButtonParent.postDelayed({ updateSaveButton(canSave()) }, 100L)

    val vto = mCancelParent.viewTreeObserver
    vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        collapsedY = mCancelParent.height + expandedY
      }
    })
  }

  /**
   * Back is consumed only when there are unsaved changes. In that case each press moves the root
   * between expandedY and collapsedY. With no changes it returns false, and the callers close the
   * page.
   */
  override fun onBackPressed(): Boolean {
    if (canSave()) {
      if (panelOpen) {
        mRoot.animate().y(expandedY.toFloat()).setDuration(100).start()
        panelOpen = false
      } else {
        mRoot.animate().y(collapsedY.toFloat()).start()
        panelOpen = true
      }
      return true
    }
    return false
  }

  fun canGoBack(): Boolean {
    return true
  }

  fun getPageType(): Int {
    return 0
  }

  /**
   * With the panel already showing, closing discards the changes. Otherwise the first press
   * reveals the panel if there are changes, or closes the page if not.
   */
  protected fun onCloseClicked() {
    if (panelOpen) {
      PageNavigator.close(this)
    } else if (!onBackPressed()) {
      PageNavigator.close(this)
    }
  }

  protected fun onCancelClicked() {
    if (panelOpen) {
      PageNavigator.close(this)
    } else if (!onBackPressed()) {
      PageNavigator.close(this)
    }
  }

  protected fun onContinueClick() {
    mRoot.animate().y(expandedY.toFloat()).setDuration(100).start()
    panelOpen = false
  }

  private fun canSave(): Boolean {
    var canSave = false
    // Shares are matched by index, which assumes both lists have the same size and order. The cast
    // throws if expense or its shares are null.
    for (i in 0 until (expense?.shares?.size as Int)) {
      if (expense?.shares!![i].amount != originalExpense?.shares!![i].amount) {
        canSave = true
        break
      }
    }
    // Something must differ, and the copy's split must also be valid.
    return canSave && originalExpense?.hasValidSplit() == true
  }

  protected fun onSaveChangesClicked() {
    //copy the changed properties (amount, included, note and checked) to current expense
    for (i in 0 until expense?.shares?.size!!) {
      expense?.shares!![i].amount = originalExpense?.shares!![i].amount
      expense?.shares!![i].loaded = originalExpense?.shares!![i].loaded
      expense?.shares!![i].note = originalExpense?.shares!![i].note
      expense?.shares!![i].fixedAmount = originalExpense?.shares!![i].fixedAmount
    }

    listener.onExpenseSaved()
    PageNavigator.close(this)
    trackChange(AnalyticsKeys.SCREEN_EXPENSE_MODIFY, if (isNewExpense) AnalyticsKeys.EXPENSE_ADDED else AnalyticsKeys.EXPENSE_EDITED)
  }

  protected fun onCancelChangesClicked() {
    if (!onBackPressed()) {
      PageNavigator.close(this)
    }
  }

  /**
   * True clears the overlay and enables the button. False places white at alpha 127 of 255 over
   * the parent, so it looks about half faded.
   */
  private fun updateSaveButton(fromLeft: Boolean) {
    val overlay = mSaveButtonParent.getOverlay()
    if (fromLeft) {
      overlay.clear()
      mSaveButton.setEnabled(fromLeft)
    } else {
      val grayDrawable = ColorDrawable(Color.WHITE)
      grayDrawable.setBounds(0, 0, mSaveButtonParent.width, mSaveButtonParent.height)
      grayDrawable.alpha = 127
      overlay.clear()
      overlay.add(grayDrawable)
      mSaveButton.setEnabled(fromLeft)
    }
  }

  private fun refreshSaveButton() {
    updateSaveButton(canSave())
  }

  /**
   * For example, "12.34" becomes 1234 cents. toBigInteger truncates, so "12.345" also gives 1234.
   */
  override fun onAmountSubmitted(value: String) {
    val valueInCents = BigDecimal(value).multiply(BigDecimal("100")).toBigInteger()
    // The share is reset before validation. If the amount is rejected, dismissing the dialog
    // restores included and checked.
    val wasLoaded = editingShare?.loaded == true
    editingShare?.loaded = false
    val wasChecked = editingShare?.fixedAmount
    editingShare?.fixedAmount = false
    //Amount given to a share may not exceed the expense total
    val maxAmount = originalExpense?.amount!!
    // If the amount is accepted, the share is fixed at that amount, the others are rebalanced and
    // the editor closes. If it is rejected, the editor stays open and the dialog's accept restores
    // the flags.
    if (valueInCents <= maxAmount) {
      editingShare?.amount = valueInCents
      editingShare?.loaded = true
      editingShare?.fixedAmount = true
      rebalanceShares()
      PageNavigator.close(mShareEditPage)
    } else {
      val dialog = PDialog.builder(Pivo.getMainActivity())
      dialog.title = dialog.context.getString(R.string.expense_incorrect_amount_title)
      val listener = View.OnClickListener {
        editingShare?.loaded = wasLoaded
        editingShare?.fixedAmount = wasChecked
      }
      dialog.body = dialog.context.getString(R.string.expense_incorrect_amount)
      dialog.acceptListener = listener
      dialog.show()
    }
  }

  private fun rebalanceShares() {
    // computeEqualSplit's pair is passed as it is to setSharesAmount. The cast throws if
    // originalExpense is null.
    val split = originalExpense?.computeEqualSplit() as Pair<BigInteger, Boolean>
    originalExpense?.setSharesAmount(split.first, split.second)
    // The whole list is redrawn because rebalancing can change every share's amount.
    mExpenseMemberList.adapter?.notifyDataSetChanged()
    refreshSaveButton()
  }

  interface Listener {
    fun onExpenseSaved()
  }

  companion object
}
