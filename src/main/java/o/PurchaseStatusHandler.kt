package o

import android.graphics.Color
import android.text.TextUtils
import com.facebook.react.bridge.UiThreadUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fi.op.android.lompsa.R
import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.data.BaseResponse
import fi.op.android.lompsa.data.enums.ServiceError
import fi.op.android.lompsa.page.ReactPage
import fi.op.android.lompsa.page.qrcode.QRCodePage
import fi.op.android.lompsa.widget.PDialog

/**
 * Handles purchase status results. When shouldUpgrade is set, most outcomes go back to the React
 * page instead of a dialog.
 */
internal class PurchaseStatusHandler(
    private val encoder: PurchaseManager,
    private val shouldUpgrade: Boolean
) : ServiceRequest.ResponseListener {

    /**
     * Runs after both success and failure: pending requests are dropped and the listener is
     * detached.
     */
    override fun onComplete() {
        if (encoder.pendingRequests.size > 0) {
            encoder.pendingRequests.clear()
        }
        encoder.activeListener = null
    }

    override fun onError(errorResponse: ErrorResponse) {
        // The logged code is the server's error code string when present, otherwise the numeric
        // errorCode().
        var errorText = if (errorResponse.error != null) {
            if (!errorResponse.error.code.isNullOrEmpty()) {
                errorResponse.error.code
            } else {
                errorResponse.errorCode().toString()
            }
        } else {
            errorResponse.errorCode().toString()
        }
        errorText = "AWSpostPaymentsPbAsyncTask onError:" + errorText + " isIOError:" + errorResponse.isIOError
        val logMessage = "PurchaseManager $errorText"
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log(logMessage)
        // Recorded as a non-fatal exception so that each failed purchase shows up in Crashlytics.
        crashlytics.recordException(Exception(logMessage))

        // Cleared before any dialog opens, so the listeners see the failed state.
        encoder.paymentSucceeded = false

        // Shows the server's title and message, each only when non-empty, with a rejection
        // listener on the button.
        fun InternetOffline() {
            with(PDialog.builder(Pivo.currentContext())) {
                if (!errorResponse.error.title.isNullOrEmpty()) {
                    title = errorResponse.error.title
                }
                if (!errorResponse.error.message.isNullOrEmpty()) {
                    message = errorResponse.error.message
                }
                buttonText = context.getString(2131886136)
                onButtonClick = PurchaseRejectedDialogListener(this@PurchaseStatusHandler)
                show()
            }
        }

        // A 400 with codes 32–37 or 39 always shows the rejection dialog, even when shouldUpgrade
        // is set.
        if (errorResponse.httpStatus == 400) {

            when (errorResponse.errorCode()) {
                32, 33, 34, 35, 36, 37, 39 ->
                    InternetOffline()

                else ->
                    if (shouldUpgrade) {
                        // Upgrade flow: return to the React page and report purchaseFailed there
                        // instead of showing a dialog.
                        PurchaseSessionEvent.navigateTo(ReactPage::class.java)
                        UiThreadUtil.runOnUiThread(
                            ServiceErrorNotifier(
                                ServiceError.purchaseFailed
                            )
                        )
                    } else if (errorResponse.error != null) {
                        with(PDialog.builder(Pivo.currentContext())) {
                            if (!errorResponse.error.title.isNullOrEmpty()) {
                                title = errorResponse.error.title
                            }
                            if (!errorResponse.error.message.isNullOrEmpty()) {
                                message = errorResponse.error.message
                            }
                            buttonText = context.getString(R.string.action_close)
                            onButtonClick = BadRequestErrorDialogListener(this@PurchaseStatusHandler)
                            show()
                        }
                    } else {
                        // With no server error body there is no text to show, so a generic network
                        // error is displayed.
                        with(PDialog.builder(Pivo.currentContext())) {
                            title = context.getString(R.string.NetworkError_Title)
                            message = context.getString(R.string.NetworkError_Message)
                            buttonText = context.getString(R.string.action_close)
                            onButtonClick = BadRequestNetworkErrorDialogListener(this@PurchaseStatusHandler)
                            show()
                        }
                    }
            }
        } else {
            // Non-400 failures use the same split, but with the server-error and network-error
            // listeners.
            if (shouldUpgrade) {
                PurchaseSessionEvent.navigateTo(ReactPage::class.java)
                UiThreadUtil.runOnUiThread(
                    ServiceErrorNotifier(
                        ServiceError.purchaseFailed
                    )
                )
            } else {
                if (errorResponse.error != null) {
                    with(PDialog.builder(Pivo.currentContext())) {
                        if (!errorResponse.error.title.isNullOrEmpty()) {
                            title = errorResponse.error.title
                        }
                        if (!errorResponse.error.message.isNullOrEmpty()) {
                            message = errorResponse.error.message
                        }
                        buttonText = context.getString(R.string.action_close)
                        onButtonClick = ServerErrorDialogListener(this@PurchaseStatusHandler)
                        show()
                    }
                } else {
                    with(PDialog.builder(Pivo.currentContext())) {
                        title = context.getString(R.string.NetworkError_Title)
                        message = context.getString(R.string.NetworkError_Message)
                        buttonText = context.getString(R.string.action_close)
                        onButtonClick = NetworkErrorDialogListener(this@PurchaseStatusHandler)
                        show()
                    }
                }
            }
        }
    }

    override fun onSuccess(purchaseResponse: BaseResponse) {
        with(purchaseResponse) {
            // A 300 means verification is still needed. The flow continues in VerificationListener
            // once the URL has been opened.
            if (responseCode() == 300) { // got 300
                val verificationResponse = this as PurchaseResponse
                // Without a URL there is nothing to open, so a network error dialog ends this
                // path.
                if (verificationResponse.verificationUrl.isNullOrEmpty()) {
                    // show error
                    with(PDialog.builder(Pivo.currentContext())) {
                        title = context.getString(R.string.NetworkError_Title)
                        message = context.getString(R.string.NetworkError_Message)
                        buttonText = context.getString(R.string.action_close)
                        onButtonClick = VerificationErrorListener(this@PurchaseStatusHandler)
                        show()
                    }
                } else {
                    encoder.openVerification(
                        verificationResponse.verificationUrl,
                        VerificationListener(this@PurchaseStatusHandler, purchaseResponse, shouldUpgrade)
                    )
                }
            } else if (purchaseResponse.responseCode() == 0) { //  got 0
                val purchaseResult = (purchaseResponse as PurchaseResponse).result
                // For status 110, the accept page closes and the manager observes
                // "PaymentUpdated". No success is reported and no result event is posted.
                if (purchaseResult.status.toInt() == 110) {
                    encoder.acceptPage.dismiss()
                    encoder.paymentUpdatedListener = PaymentUpdatedListener(encoder)
                    NotificationCenter.getInstance()
                        .addObserver("PaymentUpdated", encoder.paymentUpdatedListener)
                    (EventRegistry.get(PaymentUpdateEvent::class.java) as EventChannel).post(null)
                    (EventRegistry.get(PaymentResultEvent::class.java) as EventChannel).post(null)
                } else {
                    if (shouldUpgrade) {
                        // The upgrade flow reports "success" and finishes the session without
                        // dialogs or return-URL handling.
                        PurchaseManager.reportResult(encoder, "success")
                        PurchaseSessionEvent.finish()
                    } else {
                        // Type 2 stores the request's notifyAllowed setting through a method
                        // looked up at runtime.
                        if (purchaseResult.type.toInt() == 2) {
                            val notifyAllowed = encoder.paymentResponse.request.notifyAllowed
                            try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = notifyAllowed
                                args[0] = "THIRD_PARTY_NOTIFY_ALLOWED"
                                // stores the setting through a class resolved at runtime
                                (ClassResolver.resolve(
                                    731 - TextUtils.getOffsetAfter("", 0),
                                    11 - Color.blue(0),
                                    TextUtils.indexOf("", "").toChar()
                                ) as Class<*>)
                                    .getMethod("read", String::class.java, Any::class.java)
                                    .invoke(null, *args) as Boolean
                            } catch (e: Throwable) {
                                // Method.invoke wraps thrown exceptions, so the cause is rethrown
                                // to surface the original error.
                                throw e.cause ?: e
                            }

                        } else {
                            if (purchaseResult.returnUrl != null && !purchaseResult.returnUrl.startsWith("pivo://")) {
                                encoder.returnUrl = purchaseResult.returnUrl
                            }
                        }

                        // Set before any dialog opens, so the state is final by the time the user
                        // dismisses it.
                        encoder.paymentSucceeded = true
                        encoder.inProgress = false
                        // While the QR code page is open, the purchase completes at once without a
                        // confirmation dialog.
                        if (QRCodePage.isOpen()) {
                            encoder.completePurchase(true)
                        } else {
                            // With no return URL, a confirmation showing the merchant and amount
                            // is displayed. Its button is handled by PaymentSuccessDialogListener.
                            if (encoder.returnUrl.isNullOrEmpty()) {
                                with(PDialog.builder(Pivo.currentContext())) {
                                    title = context.getString(R.string.CallNumber_Title)
                                    // The amount is in hundredths: 1250 becomes 12.5 before
                                    // formatting.
                                    val wildLeft = "${purchaseResult.merchant.name} ${Contact.formatAmount((purchaseResult.amount.toInt()/100.0))}"
                                    if (wildLeft.isNotEmpty()) {
                                        message = wildLeft
                                    }
                                    buttonText = context.getString(R.string.action_close)
                                    onButtonClick = PaymentSuccessDialogListener(this@PurchaseStatusHandler)
                                    show()
                                }
                            } else {
                                encoder.completePurchase(true)
                            }
                        }
                    }

                    // Posted for every status except 110, in both the upgrade and normal flows.
                    ResponseDispatcher.post(PurchaseResponseEvent(purchaseResponse))
                }
            }
        }
    }
}
