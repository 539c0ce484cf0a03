/*
 * Shows a sheet for adding or editing an expense in a payment group and sends the result to the
 * server. onViewCreated builds a working Expense in modifiedExpense with a share for every group
 * member. It hands that Expense to a GroupPaymentCreationContent placed in mRootContainer.
 * saveExpense and updateExpense each build a fresh Expense request from shares, upload a local
 * image first when one is given, and then send it through GroupModel.addExpense or through
 * ApiClient with AddExpenseToGroupCallback. Back and cancel presses slide mRoot between two
 * vertical positions before leaving, and group updates arriving at the @Subscribe handler rebind
 * the content when the members change.
 */
package fi.op.android.lompsa.page.paymentgroups

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import fi.op.android.lompsa.R
import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.data.BaseResponse
import fi.op.android.lompsa.page.Page
import fi.op.android.lompsa.pagecontent.PageContent
import fi.op.android.lompsa.widget.LompsaTextView
import fi.op.android.lompsa.widget.PDialog
import common.PageNavigator
import common.ServiceLocator
import core.ApiClient
import o.ApiError
import o.ContactInfo
import o.Layout
import o.EventBus
import o.Expense
import o.ExpenseResponse
import o.ExpenseToGroup
import o.GroupEvents
import o.GroupInfo
import o.GroupModel
import o.ImageUploader
import o.SplitParticipant
import org.greenrobot.eventbus.Subscribe
import java.math.BigInteger

@Layout(R.layout.v20_paymentgroup_expenses_details_page)
class AddExpenseToGroupPage : Page {

    lateinit var mRoot: ConstraintLayout
    lateinit var mHeaderText: LompsaTextView
    lateinit var mCancelParent: ConstraintLayout
    lateinit var mRootContainer: FrameLayout

    /**
     * cancelOffset is the resting y of mRoot and slideY is the y it slides down to; isRootMoved
     * records which of the two mRoot is at.
     */
    private val cancelOffset: Int
    private var slideY: Int = 0
    private var isRootMoved: Boolean = false
    open lateinit var groupMemberCreationContent : GroupPaymentCreationContent
    lateinit var modifiedExpense: Expense

    open var expense: Expense? = null
    open var paymentGroup: GroupInfo
    open var expenseToGroup: ExpenseToGroup? = null

    /**
     * Chains to the main constructor with no ExpenseToGroup options.
     */
    constructor(context: Context, paymentGroup: GroupInfo, expense: Expense?)
        :this(context, paymentGroup, expense,null){
    }

    constructor(context: Context, paymentGroup: GroupInfo, expense: Expense?, options: ExpenseToGroup?) : super(context) {
        this.paymentGroup = paymentGroup
        this.expense = expense
        this.expenseToGroup = options
        // Read once from the content padding dimension. It is the resting y of mRoot and is also
        // added to slideY.
        cancelOffset = resources.getDimensionPixelSize(R.dimen.lompsa_content_padding)
    }

    override fun isDismissible(): Boolean {
        return true
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        setScrollLocked(true)

        setBackgroundDimFactor(0.8f)
        // addition is true only when no expense was passed; it picks the add header here and is
        // passed to the content as its mode.
        var addition = true
        if (expense != null){
            mHeaderText.text = context.resources.getString(R.string.expense_details_header)
            addition = false
        }
        else{
            mHeaderText.text = context.resources.getString(R.string.add_expense)
        }

        // Initialize shares

        val temp: Expense
        val existingSharesPhoneNumbers: List<String>

        if (expense != null) {
            // Editing works on expense.copy(), and the phone numbers that already hold a share are
            // collected so the member loop below does not add them twice.
            temp = expense!!.copy()
            existingSharesPhoneNumbers = temp.shares.map { it.user.phoneNumber }
        } else {
            // A new expense gets amount -1, which the member loop below compares against to choose
            // share defaults.
            temp = Expense()
            temp.amount = BigInteger("-1")
            temp.shares = ArrayList<SplitParticipant>()
            existingSharesPhoneNumbers = ArrayList<String>()
        }

        // Each member without a share gets one. For an edited expense toPay and amount start at 0,
        // and for a new expense both start at -1. Example: a group of 4 whose edited expense has
        // shares for 3 numbers gains one share of 0, while a new expense gains 4 shares of -1. A
        // null members list adds nothing.
        paymentGroup.members?.forEach {
            val userPhoneNumber = it.user.phoneNumber
            if (!existingSharesPhoneNumbers.contains(userPhoneNumber)) {
                val share = SplitParticipant()
                if (temp.amount != BigInteger("-1")) {
                    share.toPay = BigInteger("0")
                    share.amount = BigInteger("0")
                } else {
                    share.toPay = BigInteger("-1")
                    share.amount = BigInteger("-1")
                }
                share.memberId = it.id.toString()
                // Builds a separate ContactInfo by serializing the member's user to JSON and
                // parsing it back, rather than sharing the member's object.
                share.user = Gson().fromJson(Gson().toJson(it.user), ContactInfo::class.java)
                temp.shares.add(share)
            }
        }
        // modifiedExpense is lateinit and is read by updateExpense and sendExpense, so those only
        // work after onViewCreated has run.
        modifiedExpense = temp

        groupMemberCreationContent = GroupPaymentCreationContent(
                this,
                paymentGroup,
                modifiedExpense,
                addition,
                expenseToGroup
        )
        setContent(groupMemberCreationContent)

        // Runs on every layout pass, so slideY tracks the cancel area's height plus cancelOffset.
        // Before the first pass slideY is 0.
        mCancelParent.getViewTreeObserver().addOnGlobalLayoutListener { slideY = mCancelParent.getHeight() + cancelOffset }
    }

    /**
     * The content must be a View, because it is cast and attached to fill the container.
     * initialize() runs only after the content is in the hierarchy.
     */
    open fun setContent(content: PageContent) {
        val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        mRootContainer.addView(content as View, layoutParams)
        content.initialize()
    }

    fun onCloseClicked() {
        onBackPressed()
    }

    /**
     * While the content allows back or its swipe button is enabled, back toggles mRoot between
     * cancelOffset (a 100 ms animation) and slideY instead of leaving. Otherwise the page goes
     * back. Both paths return true.
     */
    override fun onBackPressed(): Boolean {
        if (groupMemberCreationContent.isBackAllowed || groupMemberCreationContent.mLompsaSwipeButton.isEnabled) {
            if (isRootMoved) {
                mRoot.animate().y(cancelOffset.toFloat()).setDuration(100).start()
                isRootMoved = false
            } else {
                mRoot.animate().y(slideY.toFloat()).start()
                isRootMoved = true
            }
            return true
        }
        PageNavigator.goBack()
        return true
    }

    companion object {
        /**
         * On success this leaves the page and posts ExpenseAddedEvent with the expense from the
         * response, which is cast to ExpenseResponse. On error it shows errorInfo's localized
         * texts, or ApiError.showError when errorInfo is absent, and then goes back.
         */
        private fun addExpense(groupId: String, expenseId: String, expenseRequest: Expense) {
            val api = ServiceLocator.get(GroupModel::class.java)
            api.addExpense(groupId, expenseId, expenseRequest, object : ApiClient.Callback {
                override fun onComplete() {
                }

                override fun onSuccess(response: BaseResponse) {
                    PageNavigator.goBack()
                    val newExpense = response as ExpenseResponse
                    EventBus.post(GroupEvents.ExpenseAddedEvent(newExpense.expense))
                }

                override fun onError(e: ApiError) {
                    if (e.errorInfo != null) {
                        val dialog = PDialog.builder(Pivo.getMainActivity())
                        val errorBlock = e.errorInfo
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
                    PageNavigator.goBack()
                }
            })
        }
    }

    fun saveExpense(paymentGroup: GroupInfo, expense: Expense?, expenseAmount: BigInteger, expenseName: String, imageLocalPath: String?) {
        // imageChanged is true when there is no path, or when the path differs from the string
        // form of the expense's thumbnailUrl.
        val imageChanged = imageLocalPath == null || imageLocalPath.compareTo(expense?.thumbnailUrl.toString()) != 0
        val expenseRequest = Expense()
        expenseRequest.amount = expenseAmount
        expenseRequest.name = expenseName.trim()
        expenseRequest.shares = ArrayList<SplitParticipant>()

        if (expense != null) {
            // Only shares with an amount above zero are sent, each with just the phone number. The
            // amount is kept only for paid or settled shares. Example: shares of 5 (paid), 3
            // (unpaid) and -1 send two shares, 5 with its amount and 3 without one.
            for (share in expense.shares) {
                if (share.amount.compareTo(BigInteger.ZERO) > 0) {
                    val addedShare = SplitParticipant()
                    addedShare.user = ContactInfo()
                    addedShare.user.phoneNumber = share.user.phoneNumber

                    if (share.isPaid || share.settled == true) {
                        addedShare.amount = share.amount
                    }

                    (expenseRequest.shares as MutableList<SplitParticipant>).add(addedShare)
                }
            }
        }

        // Nothing is uploaded when the image is unchanged or the path is empty, and an unchanged
        // path goes out as imageUrl. Otherwise the uploaded URLs are set before addExpense runs.
        // On upload failure only a generic dialog is shown and addExpense is not called.
        if (!imageChanged || imageLocalPath == null || imageLocalPath.isEmpty()) {
            if (imageLocalPath != null) {
                expenseRequest.imageUrl = imageLocalPath
            }
            addExpense(paymentGroup.id.toString(), expense?.id.toString(), expenseRequest)
            return
        }

        ImageUploader(object : ImageUploader.Callback {
            override fun onUploaded(imageUrl: String, thumbnailUrl: String) {
                expenseRequest.imageUrl = imageUrl
                expenseRequest.thumbnailUrl = thumbnailUrl

                addExpense(paymentGroup.id.toString(), expense?.id.toString(), expenseRequest)
            }

            override fun onFailed() {
                val dialog = PDialog.builder(Pivo.getMainActivity())
                dialog.title = dialog.context.getString(R.string.generic_error_title)
                dialog.body = dialog.context.getString(R.string.generic_error_message)
                dialog.show()
            }
        }).setImagePath(imageLocalPath)

    }


    /**
     * Takes its shares from modifiedExpense, not from a passed expense. Every share whose amount
     * is not zero is sent, so -1 shares are included. The amount is copied only for paid shares,
     * and settled is set to null. With no shares, the request keeps the shares Expense() gives it.
     */
    fun updateExpense(amount: BigInteger, message: String, imageLocalPath: String?){

        val expenseRequest = Expense()
        expenseRequest.amount = amount
        expenseRequest.name = message.trim()

        if (modifiedExpense.shares.isNotEmpty()){
            expenseRequest.shares = ArrayList<SplitParticipant>()
            for (share in modifiedExpense.shares) {
                if (share.amount != BigInteger.ZERO) {
                    val addedShare = SplitParticipant()
                    if (share.isPaid) {
                        addedShare.amount = share.amount
                    }
                    addedShare.settled = null
                    addedShare.user = ContactInfo()
                    addedShare.user.phoneNumber = share.user.phoneNumber
                    (expenseRequest.shares as MutableList<SplitParticipant>).add(addedShare)
                }
            }
        }

        // Without a local image the request goes straight to sendExpense. If the upload fails, the
        // dialog's confirm button logs and records the failure in Crashlytics and leaves the page
        // without sending the expense.
        if ( imageLocalPath == null || imageLocalPath.isEmpty()) {
            sendExpense(expenseRequest)
            return
        }

        ImageUploader(object : ImageUploader.Callback {
            override fun onUploaded(imageUrl: String, thumbnailUrl: String) {
                expenseRequest.imageUrl = imageUrl
                expenseRequest.thumbnailUrl = thumbnailUrl

                sendExpense(expenseRequest)
            }

            override fun onFailed() {
                val dialog = PDialog.builder(Pivo.getMainActivity())
                dialog.title = dialog.context.getString(R.string.generic_error_title)
                dialog.body = dialog.context.getString(R.string.generic_error_message)
                val positiveListener = View.OnClickListener {
                    val logMessage = "AddExpenseToGroupPage" + " " + "ImageUploadFailure"
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.log(logMessage)
                    crashlytics.recordException(Exception(logMessage))
                    PageNavigator.goBack()
                }
                dialog.acceptText = dialog.context.getString(R.string.confirm)
                dialog.acceptListener = positiveListener
                dialog.show()
            }
        }).setImagePath(imageLocalPath)

    }

    /**
     * Addresses the request to this group's id and modifiedExpense's id, and
     * AddExpenseToGroupCallback handles the reply.
     */
    private fun sendExpense(expenseRequest: Expense){
        val request = GroupModel.AddExpenseRequest(paymentGroup.id, modifiedExpense.id, expenseRequest)
        ApiClient.send(request, AddExpenseToGroupCallback())
    }

    /**
     * When mRoot is already slid down, cancel leaves the page; otherwise it delegates to
     * onBackPressed.
     */
    protected fun onCancelClicked() {
        if (isRootMoved) {
            PageNavigator.goBack()
        } else {
            if (!onBackPressed()) {
                PageNavigator.goBack()
            }
        }
    }

    @Subscribe
    fun onWSPaymentGroupUpdatedEvent(event: GroupEvents.WSPaymentGroupUpdatedEvent) {
        if (event.paymentGroup.id == paymentGroup.id) {
            val groupDataChanged: Boolean
            if (event.paymentGroup?.members?.size == paymentGroup?.members?.size) {
                val OldList = event.paymentGroup?.members?.map { it.user.phoneNumber }.orEmpty()
                val NewList = paymentGroup.members?.map { it.user.phoneNumber }.orEmpty()
                groupDataChanged = !NewList.containsAll(OldList)
            } else {
                groupDataChanged = true
            }

            // The dialog only informs, and its cancel listener does nothing. The new group is
            // stored and bound to the content right after the dialog is shown.
            if (groupDataChanged) {
                val dialog = PDialog.builder(Pivo.getMainActivity())
                dialog.title = dialog.context.getString(R.string.group_data_changed_dialog_heading)
                dialog.body = dialog.context.getString(R.string.group_data_changed_dialog_text)
                val negativeListener = View.OnClickListener {

                } as View.OnClickListener
                dialog.cancelText = dialog.context.getString(R.string.cancel)
                dialog.cancelListener = negativeListener
                dialog.show()
                paymentGroup = event.paymentGroup
                groupMemberCreationContent.bindGroup(paymentGroup)
            }
        }
    }

    /**
     * Returns mRoot to cancelOffset and clears isRootMoved, the same state the first branch of
     * onBackPressed restores.
     */
    protected fun onContinueClick() {
        mRoot.animate().y(cancelOffset.toFloat()).setDuration(100).start()
        isRootMoved = false
    }

}
