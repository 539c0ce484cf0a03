/*
 * Turns payment links and push-triggered payments into payment flows, keeping all state in one
 * process-wide singleton. A URL comes in through onPush, which queues it and calls handleUrl.
 * handleUrl sends either a push-payment or a payment-link request and passes a successful response
 * to handlePaymentResponse, which opens the acceptance page or reports that there are no accounts.
 * Link query parameters go through handleParams, which starts a direct payment through
 * startPayment, looks up a payment request, keeps a group draft or posts a link task. isProcessing
 * and pendingEvents gate new work; completeFlow clears them and may open the stored return URL
 * with a payment_succeeded flag added.
 */
package core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.data.BaseResponse
import fi.op.android.lompsa.page.MenuPage
import fi.op.android.lompsa.page.payment.PaymentVerificationPage
import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page
import fi.op.android.lompsa.page.paymentgroups.AddToGroupPage
import fi.op.android.lompsa.util.react.PivoModule
import fi.op.android.lompsa.widget.PDialog
import java.net.URLDecoder
import java.util.Arrays
import java.util.HashMap
import java.util.Objects
import java.util.regex.Pattern

/**
 * Has a private constructor, so the one instance comes from instance() and every field below is
 * shared by whichever flow is running.
 */
class PaymentLinkHandler private constructor() {

    @JvmField
    var pendingUrl: String? = null
    /**
     * completeFlow reads this to decide whether to add payment_succeeded to the return URL.
     * sendPaymentUpdate turns it into thirdPartyNotify 1 when true and 2 when false. The page
     * listeners can overwrite it through onFlag.
     */
    @JvmField
    var appendPaymentStatus: Boolean = false
    /**
     * The acceptance page that is currently open; the onDismiss of each page listener sets it back
     * to null.
     */
    @JvmField
    var paymentPage: Pivo2AcceptP2PPaymentRev3Page? = null
    /**
     * handlePaymentResponse passes this listener to SocketManager.isConnected before it closes the
     * socket on a successful close.
     */
    @JvmField
    var userRequest: SocketManager.Listener? = null
    /**
     * Response of the current flow. cancelPayment and sendPaymentUpdate dereference it with !!, so
     * they must run only after it has been stored.
     */
    @JvmField
    var paymentResponse: PaymentResponse? = null
    @JvmField
    var paymentId: String? = null
    /**
     * showVerificationDialog resets it to false; completeFlow writes it into the return URL as
     * payment_succeeded=true or false.
     */
    @JvmField
    var paymentSucceeded: Boolean = false
    @JvmField
    var params: Map<String, String>? = null
    @JvmField
    var userData: PaymentUserData? = null
    /**
     * onPush sets it when it starts handling a URL, and checkPendingPayments does nothing while it
     * is true. showGroupError and completeFlow reset it.
     */
    @JvmField
    var isProcessing: Boolean = false
    @JvmField
    var isBusy: Boolean = false
    /**
     * Group draft waiting for GroupsStore to reach READY. It is cleared as soon as AddToGroupPage
     * is opened, either in handleParams or in onGroupFetchedEvent.
     */
    private var pendingGroupPayment: GroupPaymentDraft? = null
    /**
     * Incoming URLs. onPush accepts a URL only when the list is empty, so it holds at most one
     * entry; the error paths and completeFlow clear it.
     */
    @JvmField
    var pendingEvents = ArrayList<String?>()
    /**
     * Picks the request kind in handleUrl: true sends a push-payment request, false a payment-link
     * request.
     */
    @JvmField
    var isPushMessage: Boolean = false
    /**
     * When it is non-empty it is copied into the payload's paymentId. It is cleared when the
     * chosen account's flag is true.
     */
    @JvmField
    var selectedPaymentId: String? = null
    /**
     * While this is non-null, onPush drops every new URL; completeFlow and showGroupError set it
     * back to null.
     */
    @JvmField
    var paymentRecords: List<PaymentRecord>? = null

    /**
     * Asks the server for pending payments only when a session is active and no flow is running;
     * PendingPaymentsCallback receives this handler and the context.
     */
    fun checkPendingPayments(context: Context?) {
        if (SessionState.isActive() && !isProcessing) {
            ActionDispatcher.dispatch(PendingPaymentsRequest(), PendingPaymentsCallback(this, context))
        }
    }

    /**
     * An eventType of exactly "push" sends the URL down the push-payment path; any other value
     * uses the payment-link path. A URL that arrives while one is queued or paymentRecords is set
     * is dropped rather than queued.
     */
    fun onPush(url: String?, eventType: String) {
        isPushMessage = eventType == "push"
        if (pendingEvents.size == 0 && paymentRecords == null) {
            pendingEvents.add(url)
            val activity = Pivo.current()
            // When a flow is already running, the URL stays in the list and blocks further pushes
            // until completeFlow or an error path clears it.
            if (!isProcessing) {
                if (pendingEvents.size > 0) {
                    isProcessing = true
                    handleUrl(pendingEvents[0])
                } else {
                    checkPendingPayments(activity)
                }
            }
        }
    }

    /**
     * Posts DelayedRefreshTask on a Handler tied to the calling thread's Looper, so the caller
     * must be on a Looper thread. isRefresh gives a 500 ms delay; otherwise the task runs on the
     * next turn of the loop.
     */
    fun delayRefresh(isRefresh: Boolean) {
        val timeoutMs = if (isRefresh) 500 else 0
        Handler().postDelayed(DelayedRefreshTask(this), timeoutMs.toLong())
    }

    fun handleUrl(url: String?) {
        if (isPushMessage) {
            // Copies the token, user data and accounts from the push response into a new
            // PaymentResponse. Only userData.type 0 goes on to the page; any other type leaves
            // paymentResponse stored with no UI shown.
            val receiver = object : ActionRunner.ResultCallback {
                override fun onResponse(response: BaseResponse) {
                    paymentResponse = PaymentResponse()
                    val b = response as PushPaymentResponse
                    paymentResponse!!.token = b.token
                    paymentResponse!!.userData = b.userData
                    paymentResponse!!.accounts = b.accounts
                    if (paymentResponse!!.userData.type == 0) {
                        handlePaymentResponse(paymentResponse!!)
                    }
                }

                override fun onError(e: ServiceError) {
                    e.code()
                    // Error code 51 gets a two-button dialog. Its retry and close listeners
                    // receive this callback and the URL. The queue is not cleared here, so the URL
                    // stays claimed until one of those listeners acts.
                    if (e.code() == 51) {
                        val paymentDialog = PDialog.create(Pivo.current())
                        paymentDialog.dialogType = DialogType.PAYMENT_BUTTON_ERROR_DIALOG
                        val title = e.errorInfo.title
                        // The server's title and message replace the dialog defaults only when
                        // they are non-empty; the same check is used for every dialog in this
                        // class.
                        if (!(title == null || title.length == 0)) {
                            paymentDialog.title = title
                        }
                        val message = e.errorInfo.message
                        if (!(message == null || message.length == 0)) {
                            paymentDialog.message = message
                        }
                        val dispatcherSuccessListener = PushErrorRetryListener(this, url)
                        paymentDialog.positiveText = paymentDialog.context.getString(2131886265)
                        paymentDialog.positiveListener = dispatcherSuccessListener
                        val errorHandler = PushErrorCloseListener(this, url)
                        paymentDialog.negativeText = paymentDialog.context.getString(2131886319)
                        paymentDialog.negativeListener = errorHandler
                        paymentDialog.show()
                    } else {
                        // Other errors show the server's error through showGroupError, which also
                        // resets the processing state, or a generic alert when errorInfo is null.
                        // The queued URL is then dropped.
                        if (e.errorInfo != null) {
                            showGroupError(this@PaymentLinkHandler, e, url)
                        } else {
                            showAlert(Pivo.current())
                        }
                        pendingEvents.clear()
                    }
                }

                override fun onComplete() {}
            }
            // PushPaymentCallback receives this handler together with the receiver above, which
            // handles the typed push response.
            ActionDispatcher.dispatch(PushPaymentRequest(url), PushPaymentCallback(this, receiver))
        } else {
            val paymentTask = PaymentLinkRequest(url)
            ActionDispatcher.dispatch(paymentTask, object : ActionRunner.ResultCallback {
                override fun onResponse(response: BaseResponse) {
                    val b = response as PaymentResponse
                    if (b.userData.url != null && !b.userData.url.startsWith("pivo://")) {
                        pendingUrl = b.userData.url
                    }
                    // Only for status 2 does appendPaymentStatus start from the server code (true
                    // only when the code is 1). The stored setting read below can then override
                    // it.
                    if (b.userData.status == 2) {
                        val code = b.userData.code
                        appendPaymentStatus = code == 1
                        // Reads the stored third party notification setting
                        val notifySetting: String? = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = -1
                            args[0] = "THIRD_PARTY_NOTIFY_ALLOWED"
                            val offset = 730 - TextUtils.indexOf("", '0')
                            val length = 11 - (ViewConfiguration.getEdgeSlop() shr 16)
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            (HiddenClassLoader.load(offset, length,
                                ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1).toChar()) as Class<*>)
                                .getMethod("IconCompatParcelizer", String::class.java, Any::class.java).invoke(null, *args) as String?
                        } catch (e: Throwable) {
                            // Method.invoke wraps exceptions in InvocationTargetException.
                            // Rethrowing the cause lets the underlying exception escape the
                            // response callback instead of the wrapper.
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        // A stored value other than -1 overrides the server code: 1 means true and
                        // anything else means false. When the value is -1 and the server code is
                        // positive, the code is stored instead. Example: stored 2 with server code
                        // 1 ends with appendPaymentStatus false.
                        val intValue = Integer.valueOf(notifySetting)
                        if (intValue != -1) {
                            appendPaymentStatus = intValue == 1
                        } else if (code > 0) {
                            // Stores the setting received from the server
                            try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = code
                                args[0] = "THIRD_PARTY_NOTIFY_ALLOWED"
                                val offset = TextUtils.getOffsetAfter("", 0) + 731
                                val length = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 11
                                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                (HiddenClassLoader.load(offset, length,
                                    ((if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 1).toChar()) as Class<*>)
                                    .getMethod("read", String::class.java, Any::class.java).invoke(null, *args) as Boolean
                            } catch (e: Throwable) {
                                // Unwraps the reflection exception as in the read above.
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                        }
                    }
                    // Runs for every status, so a successful link response always ends in the
                    // acceptance page or the no-accounts dialog.
                    handlePaymentResponse(b)
                }

                // Handles errors the same way as the push path, but with the link-specific retry
                // and close listeners.
                override fun onError(e: ServiceError) {
                    e.code()
                    if (e.code() == 51) {
                        val paymentDialog = PDialog.create(Pivo.current())
                        paymentDialog.dialogType = DialogType.PAYMENT_BUTTON_ERROR_DIALOG
                        val title = e.errorInfo.title
                        if (!(title == null || title.length == 0)) {
                            paymentDialog.title = title
                        }
                        val message = e.errorInfo.message
                        if (!(message == null || message.length == 0)) {
                            paymentDialog.message = message
                        }
                        val paymentHandler = LinkErrorRetryListener(this, url)
                        paymentDialog.positiveText = paymentDialog.context.getString(2131886265)
                        paymentDialog.positiveListener = paymentHandler
                        val errorHandler = LinkErrorCloseListener(this, url)
                        paymentDialog.negativeText = paymentDialog.context.getString(2131886319)
                        paymentDialog.negativeListener = errorHandler
                        paymentDialog.show()
                    } else {
                        if (e.errorInfo != null) {
                            showGroupError(this@PaymentLinkHandler, e, url)
                        } else {
                            showAlert(Pivo.current())
                        }
                        pendingEvents.clear()
                    }
                }

                override fun onComplete() {

                }
            })
        }
    }

    /**
     * Stores the response first, because the page listeners and cancelPayment read it back from
     * the field.
     */
    fun handlePaymentResponse(paymentResponse: PaymentResponse) {
        this.paymentResponse = paymentResponse
        if (!paymentResponse.accounts.isEmpty()) {
            val canCloseCallback = object : PaymentPageListener {
                // On true, the socket is closed with normal-closure code 1000 only if the stored
                // listener is connected, no listeners remain and a socket exists. On false, the
                // payment is cancelled without a reload. In both cases the acceptance page is then
                // removed.
                override fun onClose(status: Boolean) {
                    if (status) {
                        val user = SocketManager.getInstance()
                        if (user.isConnected(userRequest) && user.listeners.isEmpty() && user.socket != null) {
                            user.socket.close(1000, "bye")
                        }
                    } else {
                        cancelPayment(this@PaymentLinkHandler, false)
                    }
                    SessionDeviceHelper.removePage(Pivo2AcceptP2PPaymentRev3Page::class.java)
                }

                override fun onDismiss() {
                    paymentPage = null
                }

                // A chosen account whose flag is true discards any earlier selected payment id
                // before sendPaymentUpdate builds the accept payload.
                override fun onOption(paymentResponse: AccountBalance) {
                    if (paymentResponse.flag != null && paymentResponse.flag!!) {
                        selectedPaymentId = null
                    }
                    sendPaymentUpdate(this@PaymentLinkHandler, paymentResponse, false)
                }

                override fun onFlag(status: Boolean) {
                    appendPaymentStatus = status
                }

                override fun onReady() {}
            }
            // Opened with SessionDeviceHelper.open, whereas startPayment uses navigate for the
            // same page type.
            paymentPage = Pivo2AcceptP2PPaymentRev3Page(Pivo.current(), this.paymentResponse, true, canCloseCallback)
            SessionDeviceHelper.open(paymentPage)
        } else {
            // With no accounts to pay from, the user gets a single-button dialog and the payment
            // is cancelled on the server straight away.
            val pd = PDialog.create(Pivo.current())
            pd.dialogType = DialogType.PAYMENT_BUTTON_ERROR_DIALOG
            val title = Pivo.applicationContext().resources.getString(2131887222)
            if (!(title == null || title.length == 0)) {
                pd.title = title
            }
            val message = Pivo.applicationContext().resources.getString(2131886685)
            if (!(message == null || message.length == 0)) {
                pd.message = message
            }
            val peh = EmptyAccountsListener.INSTANCE
            pd.positiveText = pd.context.getString(2131886319)
            pd.positiveListener = peh
            pd.show()
            val cancelRequest = CancelPaymentRequest(this.paymentResponse!!.userData.paymentId)
            ActionDispatcher.dispatch(cancelRequest, NoAccountsCancelCallback(this))
        }
    }

    /**
     * Ends the current flow. It drops queued URLs, may open the return URL, may look for further
     * pending payments, and finally frees the handler. Example: status 2, appendPaymentStatus true
     * and paymentSucceeded false turn a return URL with one query parameter into one that also
     * carries payment_succeeded=false.
     */
    fun completeFlow(isRefresh: Boolean) {
        if (pendingEvents.size > 0) {
            pendingEvents.clear()
        }

        paymentRecords = null

        // Only a non-empty return URL is handled. It is cleared whether or not it could be opened;
        // without a response or userData it is simply discarded.
        if (pendingUrl?.isEmpty() == false) {
            val response = paymentResponse
            if (response != null && response.userData != null) {
                if (response.userData.status == 2 && appendPaymentStatus) {
                    val uri = Uri.parse(instance().pendingUrl!!)
                    // An existing payment_succeeded parameter is kept as it is, so the flag is
                    // never added twice.
                    if (!uri.getQueryParameterNames().contains("payment_succeeded")) {
                        val uriBuilder: Uri.Builder
                        val updatedUrl: Uri
                        if (paymentSucceeded) {
                            uriBuilder = uri.buildUpon().appendQueryParameter("payment_succeeded", "true")
                            updatedUrl = uriBuilder.build()
                        } else {
                            uriBuilder = uri.buildUpon().appendQueryParameter("payment_succeeded", "false")
                            updatedUrl = uriBuilder.build()
                        }
                        instance().pendingUrl = updatedUrl.toString()
                    }
                }

                val url = Uri.parse(pendingUrl!!)
                pendingUrl = null
                try {
                    // FLAG_ACTIVITY_NEW_TASK lets the URL open outside this app's task. An
                    // exception, such as having no activity that handles the URL, is swallowed so
                    // the flow still finishes.
                    val uriIntent = Intent(Intent.ACTION_VIEW, url)
                    uriIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    Pivo.current().startActivity(uriIntent)
                } catch (nfe: Exception) {
                    nfe.message
                }

                // Flags are reset and the current activity is refreshed only after an attempt to
                // open a return URL.
                Pivo.resetFlags(false, false, false, false)
                Pivo.current().refresh()
            }
            pendingUrl = null
        }

        // isProcessing is reset only at the end of this method, so this check runs only when no
        // flow was marked as processing when completeFlow was called.
        if (isRefresh) {
            val activity = Pivo.current()
            if (!activity.isFinishing && !activity.isDestroyed && !isProcessing) {
                checkPendingPayments(Pivo.current())
            }
        }

        // Cleared last, so onPush can start handling the next URL.
        isProcessing = false
    }

    /**
     * Resets paymentSucceeded, then asks the user to confirm or cancel the verification. Nothing
     * is shown when there is no current activity, and the callback is then never called.
     */
    fun showVerificationDialog(verificationId: String?, callback: PaymentVerificationPage.Callback) {
        paymentSucceeded = false
        val context: Context? = Pivo.current()
        if (context != null) {
            val dialog = PDialog.create(context)
            val title = context.getString(2131886814)
            if (!(title == null || title.length == 0)) {
                dialog.title = title
            }
            val message = context.getString(2131886791)
            if (!(message == null || message.length == 0)) {
                dialog.message = message
            }
            val confirmText = context.getString(2131886346)
            val confirmListener = VerificationConfirmListener(context, verificationId, callback)
            dialog.positiveText = confirmText
            dialog.positiveListener = confirmListener
            val cancelText = context.getString(2131886253)
            val cancelListener = VerificationCancelListener(callback)
            dialog.negativeText = cancelText
            dialog.negativeListener = cancelListener
            dialog.show()
        }
    }

    /**
     * Reads short query keys. t selects the type and falls back to PAYMENT when missing or
     * unknown. s is the recipient and m the message, both URL-decoded. sl is a comma list. a is
     * the amount in cents and r the reference, both used raw.
     */
    fun handleParams(params: Map<String, String>?) {
        if (params != null) {
            val type = if (!params.containsKey("t")) PaymentLink.Type.PAYMENT else when (Objects.requireNonNull(
                params[
                        "t"
                ]
            )) {
                "p" -> PaymentLink.Type.PAYMENT
                "pr" -> PaymentLink.Type.PAYMENT_REQUEST
                "ps" -> PaymentLink.Type.SHARE
                "group" -> PaymentLink.Type.GROUP
                else -> PaymentLink.Type.PAYMENT
            }

            val userRequest = if (params.containsKey("s")) decodeUrl(params["s"]) else ""
            // Splits on commas and trims whitespace around them, e.g. "x, y ,z" becomes [x, y, z].
            val recipients: List<String>? = if (params.containsKey("sl")) Arrays.asList(*Pattern.compile("\\s*,\\s*").split(decodeUrl(params["sl"]))) else null
            val amountText: String? = if (params.containsKey("a")) params["a"] else ""
            val messageText = if (params.containsKey("m")) decodeUrl(params["m"]) else ""
            val referenceText: String? = if (params.containsKey("r")) params["r"] else ""

            // Covers non-share links that have both a recipient and an amount. a must parse as an
            // Int and is read as cents, e.g. 1250 becomes 12.5. PAYMENT starts the payment
            // directly; PAYMENT_REQUEST and GROUP look up a payment request.
            if (type !== PaymentLink.Type.SHARE && !userRequest.isEmpty() && !amountText.isNullOrEmpty()) {
                val amount = Integer.parseInt(amountText) / 100.0
                val url = RecipientUtils.normalize(userRequest)
                if (type === PaymentLink.Type.PAYMENT) {
                    val details = PaymentDetails()
                    details.recipient = userRequest
                    details.amount = amount
                    details.message = messageText
                    details.reference = referenceText
                    // The payment starts only when the normalized recipient is non-empty;
                    // otherwise the link is silently ignored.
                    if (!url.isNullOrEmpty()) {
                        startPayment(url, details)
                    }
                    return
                }
                if (!url.isNullOrEmpty()) {
                    ActionDispatcher.dispatch(PaymentRequestQuery(userRequest, ""), PaymentRequestCallback(this, amount, messageText, referenceText))
                }
                return
            }

            // Only group links missing a recipient or an amount reach this point. Here a is taken
            // as a double with its sign removed and no cents division, e.g. "-1250" becomes
            // 1250.0.
            if (type === PaymentLink.Type.GROUP) {
                val groupPayment = GroupPaymentDraft(Math.abs(java.lang.Double.valueOf(amountText)), messageText)
                pendingGroupPayment = groupPayment
                groupPayment.source = GroupPaymentDraft.Source.PUSH
                // When groups are not ready yet, the draft waits in pendingGroupPayment for
                // onGroupFetchedEvent.
                if (Stores.get(GroupsStore::class.java).state == Store.State.READY) {
                    // group fetching was already done, let's show group page
                    SessionDeviceHelper.navigate(AddToGroupPage(Pivo.current(), pendingGroupPayment))
                    pendingGroupPayment = null
                    return
                }
            } else {
                // Share links and incomplete links pass the raw cents value as a double string,
                // e.g. "1250" becomes "1250.0", or "0.0" when a is missing. The task then runs on
                // the UI thread.
                val amountValue = (if (!amountText.isNullOrEmpty()) Integer.parseInt(amountText)
                    .toDouble() else 0.0).toString()

                Pivo.current().runOnUiThread(PaymentLinkTask(type, userRequest, amountValue, messageText, referenceText, "", recipients))
            }
        }
    }

    /**
     * Converts the amount back to whole cents, truncating with toInt, e.g. 12.5 becomes 1250.
     * While the initiate request runs, a loading state is shown on any open MenuPage.
     */
    fun startPayment(url: String?, userData: PaymentDetails) {
        val amount =
            (userData.amount * 100.0).toInt()

        val pageToClose = SessionDeviceHelper.findPage(MenuPage::class.java)
        if (pageToClose != null && Pivo.current() != null) {
            try {
                Pivo.current().runOnUiThread(MenuLoadingStartTask(pageToClose))
            } catch (ignored: Exception) {
            }
        }

        val groupIdPayload = InitiatePaymentRequest(url, null, amount)
        ActionDispatcher.dispatch(groupIdPayload, object : ActionRunner.ResultCallback {
            override fun onResponse(response: BaseResponse) {
                val paymentInitializationResponse = response as PaymentResponse
                // The recipient account is overwritten with the normalized recipient the link
                // resolved to.
                paymentInitializationResponse.userData.recipient.account = url

                if (paymentInitializationResponse.accounts == null || paymentInitializationResponse.accounts.isEmpty()) {
                    val gdlg = PDialog.create(Pivo.current())
                    gdlg.title = gdlg.context.getString(2131886651)
                    gdlg.message = gdlg.context.getString(2131886652)

                    val peh = StartPaymentErrorListener.INSTANCE
                    gdlg.positiveText = gdlg.context.getString(2131886319)
                    gdlg.positiveListener = peh
                    gdlg.show()
                } else {
                    try {
                        // For status 2 the return URL and the code-1 flag are taken straight from
                        // the response. Any exception while reading them, such as from null user
                        // data, is ignored and the payment continues.
                        if (paymentInitializationResponse.userData.status != null && paymentInitializationResponse.userData.status == 2) {
                            pendingUrl = paymentInitializationResponse.userData.url
                            appendPaymentStatus = paymentInitializationResponse.userData.code == 1
                        }
                    } catch (ignored: Exception) {
                    }

                    // The message and reference come from the link, because InitiatePaymentRequest
                    // received only the recipient and the amount.
                    val record = paymentInitializationResponse.userData
                    record.message = userData.message
                    record.reference = userData.reference
                    paymentInitializationResponse.userData = record

                    paymentPage = Pivo2AcceptP2PPaymentRev3Page(Pivo.current(), paymentInitializationResponse, false, object : PaymentPageListener {
                        override fun onClose(userHasCancelled: Boolean) {
                            SessionDeviceHelper.closePage()
                        }

                        override fun onDismiss() {
                            paymentPage = null
                        }

                        // Builds the execute payload here rather than through sendPaymentUpdate,
                        // so thirdPartyNotify is never set on this path.
                        override fun onOption(accountForSingleUser: AccountBalance) {
                            if (accountForSingleUser != null && accountForSingleUser.flag != null && accountForSingleUser.flag!!) {
                                selectedPaymentId = null
                            }

                            val payload = PaymentOptionPayload()

                            payload.amount = (userData.amount * 100.0).toInt()
                            payload.reference = userData.reference
                            payload.message = userData.message

                            payload.nameType = accountForSingleUser.nameType
                            payload.status = accountForSingleUser.status
                            // Records are sent only for nameType 1, the same rule
                            // sendPaymentUpdate applies.
                            if (accountForSingleUser.nameType == 1) {
                                payload.records = accountForSingleUser.records
                            }

                            val selected = selectedPaymentId
                            if (!(selected == null || selected.length == 0)) {
                                payload.paymentId = selectedPaymentId
                            }

                            val initTask = ExecutePaymentRequest(paymentInitializationResponse.userData.paymentId, payload)
                            ActionDispatcher.dispatch(initTask, ExecutePaymentCallback(this@PaymentLinkHandler, paymentInitializationResponse, payload))
                        }

                        override fun onFlag(status: Boolean) {
                            appendPaymentStatus = status
                        }

                        override fun onReady() {}
                    })

                    SessionDeviceHelper.navigate(paymentPage)
                }
            }

            // Shows the server's title and message when errorInfo exists, otherwise generic texts.
            // Either dialog has a single button with no listener.
            override fun onError(p0: ServiceError) {
                if (p0.errorInfo != null) {
                    val pd = PDialog.create(Pivo.current())

                    val title = p0.errorInfo.title
                    if (!(title == null || title.length == 0)) {
                        pd.title = title
                    }

                    val message = p0.errorInfo.message
                    if (!(message == null || message.length == 0)) {
                        pd.message = message
                    }

                    pd.positiveText = pd.context.getString(2131886319)
                    pd.positiveListener = null
                    pd.show()
                } else {
                    val pd = PDialog.create(Pivo.current())
                    pd.title = pd.context.getString(2131886080)
                    pd.message = pd.context.getString(2131886470)

                    pd.positiveText = pd.context.getString(2131886319)
                    pd.positiveListener = null
                    pd.show()
                }
            }

            // Ends the loading state that was started on the MenuPage before the request; UI
            // errors are ignored.
            override fun onComplete() {
                if (pageToClose != null && Pivo.current() != null) {
                    try {
                        val activity: Activity = Pivo.current()
                        activity.runOnUiThread(MenuLoadingEndTask(pageToClose))
                    } catch (ignored: Exception) {
                    }
                }
            }
        })
    }

    /**
     * Opens the deferred group page once the groups store is READY. Without a pending draft the
     * event has no effect.
     */
    @EventSubscriber
    fun onGroupFetchedEvent(event: GroupsFetchedEvent) {
        if (Stores.get(GroupsStore::class.java).state == Store.State.READY && pendingGroupPayment != null) {
            SessionDeviceHelper.navigate(AddToGroupPage(Pivo.current(), pendingGroupPayment))
            pendingGroupPayment = null
        }
    }

    companion object {

        private var instance: PaymentLinkHandler? = null

        @Synchronized
        @JvmStatic
        fun instance(): PaymentLinkHandler {
            if (instance == null) {
                instance = PaymentLinkHandler()
            }
            return instance!!
        }

        @JvmStatic
        fun decodeUrl(url: String?): String {
            var decodedUrl = ""
            try {
                decodedUrl = URLDecoder.decode(url, "UTF-8")
            } catch (ignored: Exception) {
            }

            return if (url == null || url != decodedUrl) decodedUrl else url
        }

        @JvmStatic
        fun cancelPayment(sessionEncoder: PaymentLinkHandler, reload: Boolean) {
            ActionDispatcher.dispatch(CancelPaymentRequest(sessionEncoder.paymentResponse!!.userData.paymentId), CancelPaymentCallback(sessionEncoder, reload))
        }

        @JvmStatic
        fun sendPaymentUpdate(sessionEncoder: PaymentLinkHandler, accountBalance: AccountBalance, reload: Boolean) {
            val payload = PaymentOptionPayload()
            payload.nameType = accountBalance.nameType
            payload.status = accountBalance.status
            if (accountBalance.nameType == 1) {
                payload.records = accountBalance.records
            }
            val selected = sessionEncoder.selectedPaymentId
            if (!(selected == null || selected.length == 0)) {
                payload.paymentId = sessionEncoder.selectedPaymentId
            }
            val pendingUrl = sessionEncoder.pendingUrl
            if (!(pendingUrl == null || pendingUrl.length == 0)) {
                if (sessionEncoder.appendPaymentStatus) {
                    payload.thirdPartyNotify = 1
                } else {
                    payload.thirdPartyNotify = 2
                }
            }
            ActionDispatcher.dispatch(AcceptPaymentRequest(sessionEncoder.paymentResponse!!.userData.paymentId, payload), AcceptPaymentCallback(sessionEncoder, reload))
        }

        @JvmStatic
        fun sendStatusUpdate(sessionEncoder: PaymentLinkHandler, status: String?) {
            val map = HashMap<String, String?>()
            val paymentResponse = sessionEncoder.paymentResponse
            val paymentId = if (paymentResponse?.userData != null && sessionEncoder.paymentResponse!!.userData.paymentId != null) sessionEncoder.paymentResponse!!.userData.paymentId else null
            map["status"] = status
            map["payment_id"] = paymentId

            PivoModule.sendEvent("PaymentStatus", map)
        }

        @JvmStatic
        fun showAlert(activity: Context) {
            val pd = PDialog.create(activity)
            pd.dialogType = DialogType.PAYMENT_BUTTON_ERROR_DIALOG

            val title = activity.resources.getString(2131886733)
            if (!(title == null || title.length == 0)) {
                pd.title = title
            }

            val message = activity.resources.getString(2131886732)
            if (!(message == null || message.length == 0)) {
                pd.message = message
            }

            val peh = ErrorAlertListener.INSTANCE
            pd.positiveText = pd.context.getString(2131886319)
            pd.positiveListener = peh
            pd.show()
        }

        @JvmStatic
        fun showGroupError(sessionEncoder: PaymentLinkHandler, e: ServiceError, url: String?) {
            sessionEncoder.paymentRecords = null
            sessionEncoder.isProcessing = false
            val gdlg = PDialog.create(Pivo.current())
            gdlg.dialogType = DialogType.PAYMENT_BUTTON_ERROR_DIALOG
            val title = e.errorInfo.title
            if (!(title == null || title.length == 0)) {
                gdlg.title = title
            }
            val message = e.errorInfo.message
            if (!(message == null || message.length == 0)) {
                gdlg.message = message
            }
            val peh = PaymentErrorListener(sessionEncoder, url)
            gdlg.positiveText = gdlg.context.getString(2131886319)
            gdlg.positiveListener = peh
            gdlg.show()
        }
    }
}
