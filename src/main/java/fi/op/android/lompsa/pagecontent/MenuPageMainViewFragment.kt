/*
 * Runs the main view of a MenuPage: it binds the header, saldo viewer, notification list, payment
 * buddies, latest payments and a services sheet, and switches their visibility and enabled state
 * from a UserController.UserState. onViewCreated has to run first, because it creates the services
 * helper and the two option sheets that most other methods and the companion click handlers use.
 * setMainViewState is the central switch; updateSaldo and updateNewPaymentsCount read the stored
 * state to decide whether to act. Event bus subscribers push contacts, groups and transaction
 * updates into the child widgets. The companion carries the welcome fade-out sequence and the pay
 * and add-expense menu handlers, which navigate, track analytics and close the sheet.
 */
package fi.op.android.lompsa.pagecontent

import android.animation.ObjectAnimator
import android.graphics.ImageFormat
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import butterknife.BindView
import butterknife.OnClick

import fi.op.android.lompsa.R
import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.data.BaseResponse
import fi.op.android.lompsa.page.MenuPage
import fi.op.android.lompsa.page.Page
import fi.op.android.lompsa.page.PaymentFlowPage
import fi.op.android.lompsa.page.paymentgroups.GroupPaymentsPage
import fi.op.android.lompsa.widget.LompsaImageView
import fi.op.android.lompsa.widget.LompsaTextView
import fi.op.android.lompsa.widget.mainview.MainViewHeader
import fi.op.android.lompsa.widget.mainview.MainViewLatestPayments
import fi.op.android.lompsa.widget.mainview.MainViewNotifications
import fi.op.android.lompsa.widget.mainview.MainViewPaymentBuddies
import fi.op.android.lompsa.widget.mainview.MainViewSaldoViewer
import fi.op.android.lompsa.widget.mainview.MainViewServices

import java.util.Date

import common.AccountApplication
import common.AccountApplicationModel
import core.UserController
import common.AddExpenseMenuClickListener
import o.AnalyticsTracker
import common.AnalyticsKeys
import core.ApiClient
import o.ApiError
import o.ReflectionLoader
import common.handleUri
import androidx.core.content.ContextCompat
import common.GroupEventsModel
import o.GroupEvents.GroupFetchEvent as GroupFetchedEvent
import o.HideWelcomeTextRunnable
import fi.op.android.lompsa.util.LocalizationUtil
import o.OptionList
import o.OptionsSheet
import o.MenuTouchListener
import o.NotificationContent
import org.greenrobot.eventbus.Subscribe
import o.Layout
import common.PageNavigator
import common.PayMenuClickListener
import common.PaymentMethod as PaymentAccount
import o.PaymentMainMenuUXFlow
import o.GroupEvents
import o.GroupInfo
import common.Contact as PaymentRecipient
import o.PaymentModel as PaymentRequestsModel
import o.RecentContactsFetchedEvent
import o.PaymentContactsModel
import common.PaymentMethod as SaldoData
import common.CategoryMonthFetchedEvent as SaldoSummary
import common.ServiceRequest as ServiceDetailsRequest
import internal.ServiceListLoader
import common.ServiceLocator
import common.StartupState
import core.SessionStore
import o.PaymentListReadyEvent as TransactionsReadyEvent
import o.PaymentListUpdatingEvent as TransactionsUpdatingEvent
import o.FavoriteRequest
import o.UserProfile
import common.UserSettings
import common.WelcomeMessages

import org.json.JSONObject

/**
 * Works only for a MenuPage: the menuPage initializer casts the given page, so constructing it
 * with any other Page throws ClassCastException.
 */
@Layout(R.layout.fragment_menu_page_mainview)
open class MenuPageMainViewFragment(page: Page) : PageContent(page) {

    private val menuPage = page as MenuPage
    /**
     * Created in onViewCreated, so calling setAccount, collapseServices, loadServiceDetails or
     * retry before the view exists throws UninitializedPropertyAccessException.
     */
    protected lateinit var services: MainViewServices
    private var containerView: View? = null

    /**
     * These views are lateinit until binding; only the websocket group handlers below check
     * isInitialized, and every other method assumes binding has already happened.
     */
    @BindView(R.id.menu_header) protected lateinit var mHeader: MainViewHeader
    @BindView(R.id.main_view_saldo_viewer) protected lateinit var mSaldoViewer: MainViewSaldoViewer
    @BindView(R.id.menu_notifications) protected lateinit var mNotifications: MainViewNotifications
    @BindView(R.id.cl_menu_payment_buddies) protected lateinit var mPaymentBuddies: MainViewPaymentBuddies
    @BindView(R.id.main_view_latest) protected lateinit var mLatestPayments: MainViewLatestPayments
    @BindView(R.id.menu_nested_scroll_view) protected lateinit var mMenuNestedScrollView: NestedScrollView
    @BindView(R.id.bottom_view) protected lateinit var bottomView: ConstraintLayout
    @BindView(R.id.tv_welcome_text) protected lateinit var mWelcomeText: LompsaTextView
    @BindView(R.id.inc_main_menu_tupas_guidance) protected lateinit var mMenuTupasAuthentication: ConstraintLayout
    @BindView(R.id.tupas_authentication) protected lateinit var mTupasAuthentication: Button

    /**
     * The account last passed to setAccount. onViewCreated, the services retry and reset clear it;
     * setMainViewState hands it to services again on entering ALL or SIIRTO.
     */
    private var pendingStream: PaymentAccount? = null
    /**
     * Starts as EMPTY. Because setMainViewState returns early when the state is unchanged, a first
     * call with EMPTY applies none of the EMPTY branch and leaves the layout's own visibilities in
     * place.
     */
    @JvmField var mainViewState = UserController.UserState.EMPTY

    /**
     * Both sheets are built in onViewCreated; the companion click handlers close them with !!, so
     * they must not be reached before then.
     */
    var addExpenseMenu: OptionsSheet? = null
    var payMenu: OptionsSheet? = null
    /**
     * The recipient the pay menu acts on. PaymentFlowPage gets it as is, but the remove-favourite
     * entry dereferences it with !!, so it must be set before that entry is chosen.
     */
    var listener: PaymentRecipient? = null
    /**
     * onAddExpenseMenuItemClicked reads its id with !! for both entries, so a group must be set
     * before the add-expense sheet is used.
     */
    var paymentGroupData: GroupInfo? = null
    /** The favourite removal the pay menu sent last. */
    var currentRequest: common.Request? = null

    /**
     * Stores the root view, then creates services for it before setAccount, because setAccount
     * needs the instance. After that it hooks the scroll view's touch listener, initializes the
     * buddies list and asks the page to prepare. Last it builds the add-expense and pay option
     * sheets.
     */
    final override fun onViewCreated(view: View) {
        containerView = view

        services = MainViewServices(context, view)
        pendingStream = null
        services.setAccount(pendingStream)

        mMenuNestedScrollView.setOnTouchListener(MenuTouchListener.INSTANCE)
        mPaymentBuddies.init()

        menuPage.prepareMainView()

        // Add expense menu
        val addExpenseMenuList: MutableList<Any> = mutableListOf()

        // onAddExpenseMenuItemClicked opens INVITE_LINK for position 1 and ADD_EXPENSE for
        // anything else, so if positions follow list order, reordering these two entries swaps the
        // flows they open.
        val expenseMenuNotificationContent = NotificationContent()
        val shareMenuNotificationContent = NotificationContent()

        expenseMenuNotificationContent.title = context.getString(R.string.menu_add_expence)
        // mutate() gives this icon its own drawable state, so later changes to it don't reach
        // other users of the same resource; the !! throws if the resource cannot be loaded, while
        // the other icons are stored as is.
        expenseMenuNotificationContent.icon = ContextCompat.getDrawable(context, R.drawable.ic_add_new_expense_icon)!!.mutate()

        shareMenuNotificationContent.title = context.getString(R.string.menu_add_share)
        shareMenuNotificationContent.icon = ContextCompat.getDrawable(context, R.drawable.ic_add_share)

        addExpenseMenuList.add(expenseMenuNotificationContent)
        addExpenseMenuList.add(shareMenuNotificationContent)

        // Add listener for dialog
        val dialogAdapter = OptionList(addExpenseMenuList)

        // The listener gets this fragment so that clicks can reach the companion handlers with
        // access to listener, paymentGroupData and the sheets.
        dialogAdapter.listener = AddExpenseMenuClickListener(this)

        addExpenseMenu = OptionsSheet(dialogAdapter, null)

        // Pay menu
        val payMenuMenuList: MutableList<Any> = mutableListOf()

        // onPayMenuItemClicked maps position 1 to a payment request, 2 to favourite removal and
        // every other value to a payment, so the order of these three entries must match those
        // numbers.
        val payMenuNotificationContent = NotificationContent()
        val requestMenuNotificationContent = NotificationContent()
        val removeMenuNotificationContent = NotificationContent()

        payMenuNotificationContent.title = context.getString(R.string.menu_pay_pay)
        payMenuNotificationContent.icon = ContextCompat.getDrawable(context, R.drawable.ic_context_menu_pay)

        requestMenuNotificationContent.title = context.getString(R.string.menu_pay_request)
        requestMenuNotificationContent.icon = ContextCompat.getDrawable(context, R.drawable.ic_context_menu_request)

        removeMenuNotificationContent.title = context.getString(R.string.menu_remove_from_favourites)
        removeMenuNotificationContent.icon = ContextCompat.getDrawable(context, R.drawable.ic_context_menu_remove_from_favourites)

        payMenuMenuList.add(payMenuNotificationContent)
        payMenuMenuList.add(requestMenuNotificationContent)
        payMenuMenuList.add(removeMenuNotificationContent)

        // Add listener for dialog
        val payMenuAdapter = OptionList(payMenuMenuList)

        payMenuAdapter.listener = PayMenuClickListener(this)

        // Only built here; opened elsewhere and closed by onPayMenuItemClicked once an entry has
        // been handled.
        payMenu = OptionsSheet(payMenuAdapter, null)
    }

    /**
     * Marks the authentication prompt as seen and handled and saves the settings before tracking
     * the intent event; open so that subclasses can add to it.
     */
    @OnClick(R.id.tupas_authentication)
    protected open fun onTupasAuthenticationClicked() {
        val settings = UserSettings.getInstance()
        settings.authPromptSeen = true
        settings.authPromptHandled = true
        settings.save()

        AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.EVENT_INTENT, AnalyticsKeys.KEY_ORIGIN,
                AnalyticsKeys.ORIGIN_TUPAS_AUTHENTICATION)
    }

    /**
     * Clears the account held here and in services, then starts the service list loader again with
     * a null argument.
     */
    @OnClick(R.id.btn_services_retry)
    protected open fun onServicesFailedRetryClicked() {
        pendingStream = null
        services.setAccount(pendingStream)
        ServiceLocator.get(ServiceListLoader::class.java)
                .start(null)
    }

    fun refreshSaldo() {
        mSaldoViewer.refreshSwitcher()
    }

    /**
     * Hands the balance to the saldo viewer unconditionally, whatever the current main view state.
     */
    fun setSaldo(saldo: SaldoData) {
        mSaldoViewer.updateBalance(saldo)
    }

    fun showSaldoUnavailable() {
        mSaldoViewer.showError()
    }

    fun setSaldoSummary(summary: SaldoSummary) {
        mSaldoViewer.setData(summary)
    }

    /**
     * Keeps the account as well as passing it on, so that a later switch to ALL or SIIRTO can hand
     * it to services again.
     */
    fun setAccount(account: PaymentAccount?) {
        pendingStream = account

        services.setAccount(pendingStream)
    }

    /**
     * Hides saldo and buddies, then forces EMPTY. Coming from ALL, for example, the EMPTY branch
     * sets the saldo viewer to INVISIBLE over the GONE just set, unless saldo is disabled in
     * UserController. If the state is already EMPTY, nothing in that branch runs. The account is
     * cleared after the state change.
     */
    fun reset() {
        mSaldoViewer.visibility = View.GONE
        mPaymentBuddies.visibility = View.GONE

        setMainViewState(UserController.UserState.EMPTY)

        mPaymentBuddies.recentContactsEmpty = false
        mPaymentBuddies.canPay = false
        pendingStream = null

        mMenuTupasAuthentication.visibility = View.GONE
        mSaldoViewer.loaded = false
        mNotifications.removeAllViews()
    }

    /**
     * In both cases this disables payments on the page and hides the PAYMENTS and QR header items;
     * only an unauthenticated result also hides the guidance panel and the buddies list.
     */
    open fun setTupasAuthenticationStatus(authenticated: Boolean) {
        PageNavigator.findPage(MenuPage::class.java).setPaymentsEnabled(false)

        mHeader.setItemVisibility(MainViewHeader.HeaderItem.PAYMENTS, View.INVISIBLE)
        mHeader.setItemVisibility(MainViewHeader.HeaderItem.QR, View.INVISIBLE)

        if (!authenticated) {
            mMenuTupasAuthentication.visibility = View.GONE
            mPaymentBuddies.visibility = View.GONE
        }
    }

    /**
     * Clears only the inner notifications field, while reset removes every child of the
     * notifications widget itself.
     */
    fun clearNotifications() {
        mNotifications.mNotificationsField.removeAllViews()
    }

    /**
     * If the sheet reports state 3 it is set to state 4 and true is returned; in any other state
     * nothing changes and false is returned, which onMenuTouch passes on.
     */
    fun collapseServices(): Boolean {
        if (services.sheetBehavior.state == 3) {
            services.sheetBehavior.setState(4)

            return true
        }

        return false
    }

    /**
     * Removes the notification registered under this name in the notifications widget.
     */
    fun removeNotification(notificationName: String) {
        mNotifications.removeNotification(notificationName)
    }

    fun hideNotification(notificationName: String) {
        mNotifications.removeNotification(notificationName)
    }

    /**
     * Each call replaces the subscription held by services with the new request; the callback gets
     * services and the id so that it can show the details.
     */
    fun loadServiceDetails(serviceId: String) {
        services.subscription = ApiClient.send(ServiceDetailsRequest(serviceId),
                MainViewServices.ServiceDetailsCallback(services, serviceId))
    }

    fun hideSaldo() {
        mSaldoViewer.visibility = View.GONE
    }

    /**
     * A pinned card is inserted at index 0 with a computed size and margins; any other card is
     * appended through the widget's own addNotification.
     */
    fun addNotificationView(messageView: View, pinned: Boolean) {
        if (pinned) {
            val notifications = mNotifications

            // The three margins come from dimension resources through Pivo's context; the side
            // margin dimension also sets the card's elevation.
            val topMargin = Pivo.getContext().resources.getDimension(2131165374).toInt()
            val bottomMargin = Pivo.getContext().resources.getDimension(2131165563).toInt()
            val sideMargin = Pivo.getContext().resources.getDimension(2131165616).toInt()

            messageView.elevation = notifications.context.resources.getDimension(2131165616)

            // The message card keeps a fixed aspect ratio within the side margins
            val width = notifications.mNotificationsField.width - sideMargin * 2
            // The width comes from the field's current layout. With a field width of 1080 and a
            // side margin of 48, the card is 984 wide and (984 * 0.85).toInt() = 836 high; before
            // the field is measured its width is 0.
            val params = LinearLayout.LayoutParams(width, (width * 0.85f).toInt())
            params.setMargins(sideMargin, topMargin, sideMargin, bottomMargin)

            // Index 0 puts the pinned card above all existing notifications.
            notifications.mNotificationsField.addView(messageView, 0, params)
            // That child gets a listener that removes the widget's first notification, which is
            // this card for as long as it stays on top; the !! throws if the card lacks the child.
            messageView.findViewById<View>(2131362078)!!
                    .setOnClickListener(MainViewNotifications.RemoveFirstOnClickListener(notifications))
            return
        }

        mNotifications.addNotification(messageView)
    }

    /**
     * Linear scan over the field's children. Every child must carry a String tag or a List whose
     * first element is a String, otherwise the casts throw.
     */
    fun hasNotification(viewTag: String): Boolean {
        val notifications = mNotifications
        val childCount = notifications.mNotificationsField.childCount
        var found = false

        for (i in 0 until childCount) {
            val view = notifications.mNotificationsField.getChildAt(i)
            val tag = view.tag

            // A view is tagged either with its name or with a list starting with its name
            val name: String = if (tag is String) {
                tag
            } else {
                (tag as List<*>)[0] as String
            }

            // Empty names never match, so hasNotification("") is false even when a child is tagged
            // with an empty string.
            if (name.isNotEmpty() && name == viewTag) {
                found = true
                break
            }
        }

        return found
    }

    /**
     * Adds pending payment requests to unread group events: 2 pending and 3 unread show 5. In any
     * state other than SIIRTO or ALL the header is not updated and keeps its old count.
     */
    fun updateNewPaymentsCount() {
        val count = ServiceLocator.get(PaymentRequestsModel::class.java).pendingCount +
                GroupEventsModel.getInstance().unreadCounter.getCount()

        if (mainViewState == UserController.UserState.SIIRTO
                || mainViewState == UserController.UserState.ALL) {
            mHeader.setNewPaymentsCount(count)
        }
    }

    /**
     * Scrolls to the top and shows the welcome text while the saldo viewer and latest payments sit
     * at alpha 0; hideWelcomeText animates those two back to 1. The text is set only when a
     * profile is given; a null profile leaves the previous text but still schedules the hide.
     */
    fun showWelcome(notifications: UserProfile?) {
        mMenuNestedScrollView.scrollTo(0, 0)

        mWelcomeText.visibility = View.VISIBLE
        mWelcomeText.alpha = 1.0f

        mSaldoViewer.alpha = 0f
        mLatestPayments.alpha = 0f

        val fadeIn = AnimationUtils.loadAnimation(Pivo.getContext(), R.anim.welcome_text_in)

        fadeIn.startOffset = 300

        mWelcomeText.startAnimation(fadeIn)

        val hasUsedAppBefore = UserSettings.getInstance().hasUsedAppBefore

        notifications?.let { data ->
            var name: String? = if (data.name != null && data.name.givenNames != null
                    && data.name.givenNames.isNotEmpty()) {
                data.name.givenNames[0]
            } else {
                null
            }

            val nickname: String? = if (data.title != null && !data.title.name.isNullOrEmpty()) {
                data.title.name
            } else {
                null
            }

            // A nickname is preferred over the first name
            if (!nickname.isNullOrEmpty()) {
                name = nickname
            }

            // With neither a nickname nor a given name, firstName is an empty string, which also
            // skips the coloring below.
            val firstName: String = if (name.isNullOrEmpty()) "" else name

            // Users who have used the app before always get the long message. First-time users get
            // a WelcomeMessages greeting built from the locale and last login time, or the
            // new-user string when there is no login time.
            if (hasUsedAppBefore) {
                mWelcomeText.text = Pivo.getContext().getString(R.string.mainview_welcome_message_long, firstName)
            } else {

                // lastLoginTime goes to Date's constructor as milliseconds since the epoch.
                val dateTime = data.lastLoginTime?.let { Date(it) }

                var greeting: WelcomeMessages.Message? = null

                if (dateTime != null) {
                    greeting = WelcomeMessages.create(LocalizationUtil.getCurrentLocale(), firstName, dateTime)
                }

                val welcomeMessage: String = greeting?.toString() ?: Pivo.getContext().getString(R.string.mainview_welcome_message_new_with_name, firstName)


                // Only the first occurrence of the name is colored. With a name of length 4 found
                // at index 6, the span covers characters 6 up to 10, end exclusive.
                if (firstName.isNotEmpty()) {
                    val boldStart = welcomeMessage.indexOf(firstName)

                    // indexOf gives -1 when the greeting doesn't contain the name exactly as
                    // written; the plain message is used then.
                    if (boldStart == -1) {
                        mWelcomeText.text = welcomeMessage
                    } else {
                        val boldEnd = boldStart + firstName.length

                        val builder = SpannableString(welcomeMessage)

                        // Despite the bold names, this is a color span in
                        // balanceCardBackgroundColor. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted
                        // at either edge uncolored.
                        builder.setSpan(
                                ForegroundColorSpan(resources.getColor(R.color.balanceCardBackgroundColor, null)),
                                boldStart,
                                boldEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        mWelcomeText.text = builder
                    }
                } else {
                    mWelcomeText.text = welcomeMessage
                }
            }
        }

        // The no-argument Handler binds to the calling thread's looper. The runnable runs 3000 ms
        // later for returning users and 2000 ms for first-time users, which is longer than the 300
        // ms start offset of the fade-in.
        Handler().postDelayed(HideWelcomeTextRunnable(this), if (hasUsedAppBefore) 3000L else 2000L)
    }

    /**
     * Null contacts mark the list as empty and drop the old event so that updateView doesn't
     * redraw stale contacts; unlike the websocket handlers, this one doesn't check whether binding
     * has happened.
     */
    @Subscribe
    open fun onPaymentListRecentContactsFetchedEvent(recentContactsResponse: RecentContactsFetchedEvent) {
        val buddies = mPaymentBuddies
        if (recentContactsResponse.contacts != null) {
            buddies.recentContactsEmpty = false
            buddies.recentContactsEvent = recentContactsResponse
        } else {
            buddies.recentContactsEmpty = true
            buddies.recentContactsEvent = null
        }
        buddies.updateView()
    }

    /**
     * Same pattern as recent contacts: a null group marks groups as empty and clears the stored
     * event before the redraw.
     */
    @Subscribe
    open fun onGroupFetchedEvent(groupResponse: GroupFetchedEvent) {
        val buddies = mPaymentBuddies
        if (groupResponse.group != null) {
            buddies.groupsEmpty = false
            buddies.groupEvent = groupResponse
        } else {
            buddies.groupsEmpty = true
            buddies.groupEvent = null
        }
        buddies.updateView()
    }

    /**
     * If the view is not bound yet, the event is ignored instead of throwing; the redraw uses
     * whatever group data the buddies widget already holds.
     */
    @Subscribe
    open fun onPaymentGroupCreatedEvent(groupCreatedEvent: GroupEvents.WSPaymentGroupCreatedEvent) {
        if (::mPaymentBuddies.isInitialized) {
            mPaymentBuddies.updateView()
        }
    }

    @Subscribe
    open fun onPaymentGroupUpdatedEvent(paymentGroupUpdatedEvent: GroupEvents.WSPaymentGroupUpdatedEvent) {
        if (::mPaymentBuddies.isInitialized) {
            mPaymentBuddies.updateView()
        }
    }

    @Subscribe
    open fun onPaymentGroupDeletedEvent(paymentGroupDeletedEvent: GroupEvents.WSPaymentGroupDeletedEvent) {
        if (::mPaymentBuddies.isInitialized) {
            mPaymentBuddies.updateView()
        }
    }

    /**
     * Passes the ready event to the latest payments list, which updates from it.
     */
    @Subscribe
    open fun onMainViewTransactionsModelReadyEvent(transactionEvent: TransactionsReadyEvent) {
        mLatestPayments.onStateChanged(transactionEvent)
    }

    /**
     * While the transaction list is updating, the list shows placeholders until the ready event
     * arrives.
     */
    @Subscribe
    open fun onMainViewTransactionsModelUpdatingEvent(transactionEvent: TransactionsUpdatingEvent) {
        mLatestPayments.resetToPlaceholders()
    }

    fun getBottomView(): View = bottomView

    /** The services list loaded (or failed): the services sheet shows it. */
    fun setServices(event: core.ServicesApplicationModelUpdatedEvent) {
        services.updateServices(event)
    }

    /** The main view's items loaded (no one item asked for): the saldo pages are built again from them when the state shows them. */
    fun showEmptyState() {
        mSaldoViewer.clear()
        updateSaldo()
    }

    /** The main view's items are loading again. */
    fun showUpdating() {
        mSaldoViewer.showLoading()
    }

    /**
     * Does nothing when the state is unchanged, so re-applying the same state cannot refresh the
     * widgets. The new state is stored before the branches run. After the branches, a disabled
     * saldo in UserController hides the saldo viewer in every state.
     */
    fun setMainViewState(mainViewState: UserController.UserState) {

        if (this.mainViewState == mainViewState) {
            return
        }

        this.mainViewState = mainViewState

        // Uses the MenuPage found by PageNavigator, not this fragment's own menuPage field.
        val menuPage = PageNavigator.findPage(MenuPage::class.java)

        when (mainViewState) {
            // Full access: the guidance panel is hidden, every section is shown and enabled, and
            // payments and services are switched on.
            UserController.UserState.ALL, UserController.UserState.SIIRTO -> {
                mMenuTupasAuthentication.visibility = View.GONE

                mSaldoViewer.refreshSwitcher()
                menuPage.setPaymentsEnabled(true)

                // Hands the account kept by setAccount back to services, so an account set while
                // in another state takes effect here.
                services.setAccount(pendingStream)

                mHeader.setItemVisibility(MainViewHeader.HeaderItem.PAYMENTS, View.VISIBLE)
                mHeader.setItemVisibility(MainViewHeader.HeaderItem.QR, View.VISIBLE)
                mHeader.setItemVisibility(MainViewHeader.HeaderItem.NEW_PAYMENTS_INDICATOR, -1)

                mPaymentBuddies.visibility = View.VISIBLE
                mPaymentBuddies.canPay = true

                mNotifications.visibility = View.VISIBLE

                mSaldoViewer.visibility = View.VISIBLE
                mLatestPayments.visibility = View.VISIBLE

                services.setServicesEnabled(true)
                mLatestPayments.setListEnabled(true)
            }
            // Hides all content sections and uses the guidance panel as an open-account prompt
            // with its own text, illustration and button label; payments and services are
            // disabled.
            UserController.UserState.NO_ACCOUNT -> {
                mPaymentBuddies.visibility = View.INVISIBLE
                mLatestPayments.visibility = View.INVISIBLE
                mNotifications.visibility = View.GONE
                mSaldoViewer.visibility = View.INVISIBLE

                mHeader.setItemVisibility(MainViewHeader.HeaderItem.PAYMENTS, View.INVISIBLE)
                mHeader.setItemVisibility(MainViewHeader.HeaderItem.QR, View.INVISIBLE)
                mHeader.setItemVisibility(MainViewHeader.HeaderItem.NEW_PAYMENTS_INDICATOR, -1)

                mSaldoViewer.clear()

                mMenuTupasAuthentication.findViewById<LompsaTextView>(R.id.payment_method_auth_text)!!.text = context
                        .getString(R.string.mainview_insert_account)

                val illustration = mMenuTupasAuthentication
                        .findViewById<LompsaImageView>(R.id.payment_method_authentication_image)!!

                // mutate() before setTint keeps the tint on this copy and off other users of the
                // same drawable resource.
                val moneyBagDrawable = context.getDrawable(
                        R.drawable.mainview_wallet_illustration
                )!!.mutate()

                moneyBagDrawable.setTint(context.getColor(R.color.balanceCardBackgroundColor))

                illustration.setImageDrawable(moneyBagDrawable)

                mMenuTupasAuthentication
                        .findViewById<Button>(R.id.payment_method_authentication_button)!!
                        .text = context.getString(R.string.mainview_open_bank_account)

                mMenuTupasAuthentication.visibility = View.VISIBLE

                menuPage.setPaymentsEnabled(false)
                services.setServicesEnabled(false)

                // For first-time users only, the authentication prompt is recorded as seen and
                // handled and saved, the same flags the guidance button sets.
                if (!UserSettings.getInstance().hasUsedAppBefore) {
                    val settings = UserSettings.getInstance()
                    settings.authPromptSeen = true
                    settings.authPromptHandled = true
                    settings.save()
                }
            }
            // Hides everything including the guidance panel. Unlike the other restricted states,
            // it changes neither payments nor the services enabled flag.
            UserController.UserState.EMPTY -> {
                mMenuTupasAuthentication.visibility = View.INVISIBLE
                mPaymentBuddies.visibility = View.INVISIBLE
                mLatestPayments.visibility = View.INVISIBLE
                mNotifications.visibility = View.GONE
                mSaldoViewer.visibility = View.INVISIBLE

                mHeader.setItemVisibility(MainViewHeader.HeaderItem.PAYMENTS, View.INVISIBLE)
                mHeader.setItemVisibility(MainViewHeader.HeaderItem.QR, View.INVISIBLE)
                mHeader.setItemVisibility(MainViewHeader.HeaderItem.NEW_PAYMENTS_INDICATOR, -1)

                mSaldoViewer.clear()
            }
            // Sets the guidance panel up for authentication: text, card image and button label.
            // The panel is only made visible when no account application is waiting.
            UserController.UserState.ONLY_AUTH, UserController.UserState.ONLY_P2P -> {
                mMenuTupasAuthentication
                        .findViewById<LompsaTextView>(R.id.payment_method_auth_text)!!.text = context
                        .getString(R.string.mainview_online_bank_user)

                mMenuTupasAuthentication
                        .findViewById<LompsaImageView>(R.id.payment_method_authentication_image)!!
                        .setImageResource(R.drawable.card)

                mMenuTupasAuthentication
                        .findViewById<Button>(R.id.payment_method_authentication_button)!!
                        .text = context.getString(R.string.mainview_authentication_button)

                mHeader.setItemVisibility(MainViewHeader.HeaderItem.PAYMENTS, View.INVISIBLE)
                mHeader.setItemVisibility(MainViewHeader.HeaderItem.QR, View.INVISIBLE)
                mHeader.setItemVisibility(MainViewHeader.HeaderItem.NEW_PAYMENTS_INDICATOR, -1)

                mPaymentBuddies.visibility = View.INVISIBLE
                mNotifications.visibility = View.GONE

                mSaldoViewer.visibility = View.GONE
                mSaldoViewer.clear()

                menuPage.setPaymentsEnabled(false)
                services.setServicesEnabled(false)

                val state = ServiceLocator.get(AccountApplicationModel::class.java).getStatus()

                // While an application is WAITING, the panel is not made visible here and latest
                // payments are hidden. First-time users get the prompt flags recorded, as in
                // NO_ACCOUNT.
                if (state == AccountApplication.Status.WAITING) {
                    mLatestPayments.visibility = View.INVISIBLE

                    if (!UserSettings.getInstance().hasUsedAppBefore) {
                        val settings = UserSettings.getInstance()
                        settings.authPromptSeen = true
                        settings.authPromptHandled = true
                        settings.save()
                    }
                } else {
                    // Otherwise the panel is shown, and latest payments keep their visibility but
                    // their list is disabled.
                    mMenuTupasAuthentication.visibility = View.VISIBLE

                    mLatestPayments.setListEnabled(false)
                }
            }
            // Shows the saldo viewer with its error and then calls clear(); the header, buddies
            // and notifications are left as they were.
            UserController.UserState.FAILED -> {

                mSaldoViewer.showError()
                mSaldoViewer.visibility = View.VISIBLE

                mSaldoViewer.clear()

                services.setServicesEnabled(false)
            }
            else -> {
            }
        }

        // Applied after every branch, so it also hides the saldo viewer that FAILED has just made
        // visible.
        if (!UserController.getInstance().saldoEnabled) {
            mSaldoViewer.visibility = View.GONE
        }
    }

    /**
     * Refreshes only in ALL or SIIRTO, the states in which the saldo viewer is made visible;
     * showEmptyState relies on this check.
     */
    fun updateSaldo() {
        if (mainViewState == UserController.UserState.ALL
                || mainViewState == UserController.UserState.SIIRTO) {
            mSaldoViewer.refreshSwitcher()
        }
    }

    /**
     * Animates back to the top over 250 ms, while showWelcome jumps there at once.
     */
    fun scrollToTop() {
        mMenuNestedScrollView.smoothScrollTo(0, 0, 250)
    }

    companion object {
        /**
         * Always false for this content.
         */
        @JvmStatic
        fun hasCustomAnimation() = false

        /** A touch on the main view collapses the services sheet when it is expanded, and is then consumed. */
        @JvmStatic
        fun onMenuTouch(): Boolean =
                PageNavigator.findPage(MenuPage::class.java)?.mainViewFragment?.collapseServices() ?: false

        /**
         * Fades out the welcome text. When the fade ends, the text is removed from the layout, and
         * the saldo viewer and latest payments fade from 0 to 1 over 300 ms. The services sheet
         * may then be set to state 3. Last, a pending deep link is handled, or the startup is
         * marked finished.
         */
        @JvmStatic
        fun hideWelcomeText(fragment: MenuPageMainViewFragment) {
            val fadeOut = AnimationUtils.loadAnimation(Pivo.getContext(), R.anim.welcome_text_out)

            fadeOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationRepeat(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    fragment.mWelcomeText.visibility = View.GONE

                    val showSaldoViewer = ObjectAnimator.ofFloat(fragment.mSaldoViewer, "alpha", 0f, 1f)
                    showSaldoViewer.duration = 300
                    showSaldoViewer.start()

                    val showPaymentListViewer = ObjectAnimator.ofFloat(fragment.mLatestPayments, "alpha", 0f, 1f)
                    showPaymentListViewer.duration = 300
                    showPaymentListViewer.start()

                    // The services status is switched when the reflectively resolved "read" check passes
                    val services = fragment.services
                    if (services.sheetBehavior != null) {
                        // A failure to load or invoke is rethrown from inside onAnimationEnd,
                        // using the wrapped cause when there is one, so later steps such as deep
                        // link handling don't run.
                        val listening: Boolean = try {
                            (ReflectionLoader.loadClass(742 - KeyEvent.normalizeMetaState(0),
                                    18 - ImageFormat.getBitsPerPixel(0),
                                    (ViewConfiguration.getEdgeSlop() shr 16).toChar()) as Class<*>)
                                    .getMethod("read").invoke(null) as Boolean
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }

                        if (listening) {
                            services.sheetBehavior.setState(3)
                        }
                    }

                    // The pending link is read as its data string; a null link, or one with no
                    // data, counts as no link.
                    val listenerUrl = SessionStore.getInstance().pendingDeepLink?.dataString

                    if (!listenerUrl.isNullOrEmpty()) {
                        handleUri(listenerUrl)
                    } else {
                        // Without a link, the startup is marked as no longer in progress and every
                        // controller refresh starts; with a link, handleUri takes over and the
                        // startup state is not touched here.
                        StartupState.getInstance()
                                .setInProgress(false)

                        UserController.getInstance()
                        UserController.refreshAll()
                    }
                }
            })

            fragment.mWelcomeText.startAnimation(fadeOut)
        }

        @JvmStatic
        fun showHeaderNotification(fragment: MenuPageMainViewFragment, notificationName: String) {
            // Makes the header's new-payments indicator visible, whereas setMainViewState passes
            // -1 for it in every state it handles.
            fragment.mHeader.setItemVisibility(MainViewHeader.HeaderItem.NEW_PAYMENTS_INDICATOR, View.VISIBLE)
        }

        /**
         * position must be an Int, or the cast throws ClassCastException. Each branch pushes a
         * page or sends a request and records an analytics type. Tracking happens only when
         * analytics is enabled and the tracker holds an instance, and the pay sheet is then
         * closed.
         */
        @JvmStatic
        fun onPayMenuItemClicked(fragment: MenuPageMainViewFragment, position: Any) {

            val analyticsData = HashMap<Any, Any>()
            analyticsData.put(AnalyticsKeys.KEY_ORIGIN, AnalyticsKeys.ORIGIN_PAY_MENU)
            when (position as Int) {
                1 -> {
                    PageNavigator.push(PaymentFlowPage(
                            fragment.getContext(),
                            PaymentMainMenuUXFlow.FlowType.PAYMENT_REQUEST,
                            fragment.listener))
                    analyticsData.put(AnalyticsKeys.KEY_TYPE, AnalyticsKeys.TYPE_REQUEST)
                }
                2 -> {
                    // Removal is a FavoriteRequest with false for the listener's phone and name;
                    // the returned request is stored in currentRequest.
                    fragment.currentRequest = ApiClient.send(
                            FavoriteRequest(
                                    fragment.listener!!.phone,
                                    fragment.listener!!.name,
                                    false),
                            object : ApiClient.Callback {
                                override fun onError(error: ApiError) {
                                    // Shows the API error on the fragment's page; the favourites
                                    // list is left unchanged.
                                    error.showError(fragment.page)
                                }

                                override fun onSuccess(response: BaseResponse) {
                                    // After a removal succeeds, the payment contacts model is
                                    // started again so that it reloads the contacts.
                                    ServiceLocator.get(
                                            PaymentContactsModel::class.java)
                                            .start(null)
                                }

                                override fun onComplete() {
                                }
                            })

                    analyticsData.put(AnalyticsKeys.KEY_TYPE, AnalyticsKeys.TYPE_REMOVE_FAVOURITE)
                }
                else -> {
                    PageNavigator.push(PaymentFlowPage(
                            fragment.getContext(),
                            PaymentMainMenuUXFlow.FlowType.PAYMENT,
                            fragment.listener))
                    analyticsData.put(AnalyticsKeys.KEY_TYPE, AnalyticsKeys.TYPE_PAY)
                }
            }

            val json = JSONObject(analyticsData)
            val loader = AnalyticsTracker.getInstance()

            val adapter = AnalyticsKeys.EVENT_INTENT
            // Both checks must pass; when either fails, the event is dropped silently.
            if (AnalyticsKeys.isEnabled() && loader.analytics != null) {
                loader.analytics.track(adapter, json)
            }

            // Closed after navigation and tracking, using the sheet built in onViewCreated.
            fragment.payMenu!!.close()
        }

        @JvmStatic
        fun onAddExpenseMenuItemClicked(fragment: MenuPageMainViewFragment, position: Any) {
            // Marks a sub page as open before navigating, whichever entry was chosen.
            PageNavigator.findPage(MenuPage::class.java).setSubPageOpen(true)

            val analyticsData = HashMap<Any, Any>()
            analyticsData.put(AnalyticsKeys.KEY_ORIGIN, AnalyticsKeys.ORIGIN_EXPENSE_MENU)

            when (position as Int) {
                1 -> {
                    // Both branches open the group's payments page with an empty third argument,
                    // and a mode string that tells the invite link flow from adding an expense.
                    PageNavigator.push(GroupPaymentsPage(
                            Pivo.getMainActivity(),
                            fragment.paymentGroupData!!.id,
                            "",
                            "INVITE_LINK"))
                    analyticsData.put(AnalyticsKeys.KEY_TYPE, AnalyticsKeys.TYPE_INVITE_LINK)
                }
                else -> {
                    PageNavigator.push(GroupPaymentsPage(
                            Pivo.getMainActivity(),
                            fragment.paymentGroupData!!.id,
                            "",
                            "ADD_EXPENSE"))
                    analyticsData.put(AnalyticsKeys.KEY_TYPE, AnalyticsKeys.TYPE_ADD_EXPENSE)
                }
            }

            val json = JSONObject(analyticsData)
            val loader = AnalyticsTracker.getInstance()

            val adapter = AnalyticsKeys.EVENT_INTENT
            if (AnalyticsKeys.isEnabled() && loader.analytics != null) {
                loader.analytics.track(adapter, json)
            }

            // Closed only after navigation and tracking; a missing paymentGroupData throws
            // earlier, and then the sheet stays open.
            fragment.addExpenseMenu!!.close()

        }
    }

}
