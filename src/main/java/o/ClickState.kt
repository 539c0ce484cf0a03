/*
 * Handles the response to finalizing a payment and drives the UI that follows. For a response of
 * type 300, it chains a follow-up session request through DisplayVersionCallback when a
 * continuation id is present, and otherwise shows a generic dialog. For any other type, it opens
 * the transaction details page, ends loading and marks the session active. Errors are logged to
 * Crashlytics and turned into a dialog whose listener depends on the HTTP status, the error code
 * and the number of items, and each listener receives this callback.
 */
package o

import android.os.Handler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.data.BaseResponse
import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page
import fi.op.android.lompsa.widget.PDialog

/**
 * The id response and payment session go unchanged to the continuation callback, and id's user and
 * items also decide which error dialog is chosen.
 */
internal class ClickState(private val encoder: ServiceLocator.PurchaseManager, private val id: UserDataResponse, private val paymentSession: PaymentSession) : RequestClient.ResponseListener {
    override fun onResponse(response: BaseResponse) {
        if (response.responseType() == 300) {
            val finalizeResponse = response as PaymentFinalizeResponse
            // An empty continuation id is treated the same as null, so a blank id falls through to
            // the generic dialog.
            if (!finalizeResponse.continuationId.isNullOrEmpty()) {
                encoder.sendSession(finalizeResponse.continuationId, DisplayVersionCallback(this, id, paymentSession, finalizeResponse))
            } else {
                PDialog.create(Pivo.appContext()).apply {
                    title = context.getString(2131886472)
                    message = context.getString(2131886469)
                    positiveText = context.getString(2131886319)
                    listener = BuildVersionListener(this@ClickState)
                    show()
                }
            }
        } else {
            // Every response that reaches this branch must be a PaymentFinalizeResponse, because
            // the cast throws otherwise.
            val finalizeResponse = response as PaymentFinalizeResponse
            val page = P2PTransactionDetails2Page(Pivo.appContext(), finalizeResponse, finalizeResponse.transaction.info.pageMode, true)
            Navigator.showPage(page)
            // The page is shown first and its background applied after that; a dismiss runnable is
            // then posted 300 ms later on the current thread's looper.
            page.applyBackground()
            Handler().postDelayed(PageDismissRunnable(page), 300L)
            encoder.setLoading(false)
            // Only transactions flagged for update start the background ForEachAction task on the
            // response.
            if (finalizeResponse.transaction.info.notifyUpdate) {
                TaskExecutor.execute(ForEachAction(response))
            }
            encoder.sessionActive = true
        }
    }

    override fun onError(service: RequestError) {
        // With no error description, this builds a message such as "PurchaseManager
        // finalizePayment onError:42 isIOError:false", and a non-empty description replaces the
        // numeric code.
        val logMessage = buildString {
            append("PurchaseManager")
            append(" ")
            append(buildString {
                append("finalizePayment onError:")
                append(if (service.error == null || service.error.description.isNullOrEmpty()) service.code().toString() else service.error.description)
                append(" isIOError:")
                append(service.isIoError)
            })
        }
        // The same text is logged as a breadcrumb and also recorded as a non-fatal exception, so
        // it appears in both places in Crashlytics.
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log(logMessage)
        crashlytics.recordException(Exception(logMessage))
        // Only status 400 is examined further; every other status goes to the pair of dialogs at
        // the end, which show the server error or fall back to fixed text.
        when (service.status) {
            400 -> when (service.code()) {
                // Codes 32 to 37 and 39 form one group, while code 38 and all other codes take the
                // else branch.
                39, 36, 35, 34, 33, 32, 37 -> when {
                    // With a known user and more than one item, the server error's title and
                    // message are used when they are non-empty. For example, two items with code
                    // 35 land here, while a single item moves on to the next case. The error may
                    // be null here, in which case the dialog keeps its default text.
                    id.user != null && id.items != null && id.items.size > 1 ->
                        PDialog.create(Pivo.appContext()).apply {
                            if (!service.error?.title.isNullOrEmpty()) {
                                title = service.error.title
                            }
                            if (!service.error?.message.isNullOrEmpty()) {
                                message = service.error.message
                            }
                            positiveText = context.getString(2131886319)
                            listener = ErrorDialogListener(this@ClickState)
                            show()
                        }
                    service.error != null -> PDialog.create(Pivo.appContext()).apply {
                        if (!service.error.title.isNullOrEmpty()) {
                            title = service.error.title
                        }
                        if (!service.error.message.isNullOrEmpty()) {
                            message = service.error.message
                        }
                        positiveText = context.getString(2131886319)
                        listener = ErrorInfoDialogListener(this@ClickState)
                        show()
                    }
                    else -> PDialog.create(Pivo.appContext()).apply {
                        title = context.getString(2131886472)
                        message = context.getString(2131886469)
                        positiveText = context.getString(2131886319)
                        listener = DisplayVersionListener(this@ClickState)
                        show()
                    }
                }
                else -> {
                    if (service.error != null) {
                        PDialog.create(Pivo.appContext()).apply {
                            if (!service.error.title.isNullOrEmpty()) {
                                title = service.error.title
                            }
                            if (!service.error.message.isNullOrEmpty()) {
                                message = service.error.message
                            }
                            positiveText = context.getString(2131886319)
                            listener = ClientLibraryVersionListener(this@ClickState)
                            show()
                        }
                    } else {
                        PDialog.create(Pivo.appContext()).apply {
                            title = context.getString(2131886472)
                            message = context.getString(2131886469)
                            positiveText = context.getString(2131886319)
                            listener = SessionListener(this@ClickState)
                            show()
                        }
                    }
                }
            }
            else -> {
                if (service.error != null) {
                    PDialog.create(Pivo.appContext()).apply {
                        if (!service.error.title.isNullOrEmpty()) {
                            title = service.error.title
                        }
                        if (!service.error.message.isNullOrEmpty()) {
                            message = service.error.message
                        }
                        positiveText = context.getString(2131886319)
                        listener = BuildVersionErrorListener(this@ClickState)
                        show()
                    }
                } else {
                    PDialog.create(Pivo.appContext()).apply {
                        title = context.getString(2131886472)
                        message = context.getString(2131886469)
                        positiveText = context.getString(2131886319)
                        listener = PlatformListener(this@ClickState)
                        show()
                    }
                }
            }
        }
    }

    override fun onComplete() {
    }
}
