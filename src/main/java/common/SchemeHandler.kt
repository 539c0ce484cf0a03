@file:JvmName("SchemeHandler")

package common

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fi.op.android.lompsa.R
import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.page.MenuPage
import fi.op.android.lompsa.page.ReactPage
import fi.op.android.lompsa.page.paymentgroups.GroupPaymentsPage
import fi.op.android.lompsa.widget.PDialog
import okhttp3.Response
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import common.AnalyticsKeys as TrackingKeys
import common.PageNavigator as Navigator
import common.PhoneUtils as PhoneFormatter
import common.RemoteConfig as AllowedUrls
import common.UrlOpener as UrlFetcher
import core.ApiClient
import core.UserController
import internal.ServiceListLoader as ServiceRepository
import o.AnalyticsTracker
import o.BaseModel as Repository
import o.DialogTracker
import o.OpenAddGroupRunnable as NewPaymentGroupRunnable
import o.OpenPageRunnable as OpenGroupRunnable
import o.OpenPageRunnable as SwitchGroupRunnable

/**
 * Intents without data are ignored. The mixpanel extra marks a notification open, and t=group
 * anywhere in the URI selects the group push event instead of the general one.
 */
fun handleIntent(intent: Intent?): Unit {
        if (intent == null || intent.data == null) {
            return
        }
        val uri = intent.data.toString()
        if (intent.getBooleanExtra("mixpanel", false)) {
            if (uri.contains("t=group")) {
                AnalyticsTracker.getInstance().trackMedia(TrackingKeys.GROUP_PUSH_CATEGORY, TrackingKeys.GROUP_PUSH_ACTION, TrackingKeys.GROUP_PUSH_LABEL)
            } else {
                    AnalyticsTracker.getInstance().trackMedia(TrackingKeys.PUSH_CATEGORY, TrackingKeys.PUSH_ACTION, TrackingKeys.PUSH_LABEL)
                    }
        }
        // The result of handleUri is dropped here, so an unrecognised link is ignored without any
        // message.
        handleUri(uri)
        }

        fun handleUri(uri: String?): Boolean {
            if (uri == null) {
                return false
            }
            // The app's links (the manifest's scheme) read pivo://, the branches below exampleapp://.
            val uri = uri.replaceFirst("pivo://", "exampleapp://")
            // The two hosts are matched through startsWithHost, so a longer host name that only
            // begins with the same text is not accepted; the QR prefix is a plain prefix test.
            if (startsWithHost(uri, "http://www.siirto.fi") || uri.startsWith("https://api.exampleapp-developer.example/qr") || startsWithHost(uri, "https://siirto.nordea.fi")) {
                // The short link is fetched first. Only a 302 answer is followed, by opening its
                // Location header; any other status does nothing.
                UrlFetcher.fetch(object : UrlFetcher.Callback() {
                    override fun onResponse(response: Response?) {
                        // Follow the redirect
                        if (response!!.code == 302) {
                            UrlFetcher.open(response.header("Location"))
                        }
                    }
                }, uri)
            } else if (startsWithHost(uri, "https://link.exampleapp.example")) {
                // This host is opened directly, without the fetch-and-redirect step.
                UrlFetcher.open(uri)
            } else if (uri.startsWith("exampleapp://api/v1/join_beta")) {
                // Accept and cancel go to the JoinBetaAction and CancelBetaAction singletons; the
                // cancel label is read from a numeric resource id.
                val message = PDialog.builder(Pivo.getMainActivity())
                message.title = "Join ExampleApp beta"
                message.body = "As ExampleApp beta tester, you will be able to test new upcoming ExampleApp features"
                message.acceptText = "Join"
                message.acceptListener = JoinBetaAction.INSTANCE
                message.cancelText = message.context.getString(2131886253)
                message.cancelListener = CancelBetaAction.INSTANCE
                message.show()
            } else if (uri.startsWith("exampleapp://api/v1/payment_groups/join")) {
                val params = QueryParser.parse(uri)
                // Both groupId and token are required, or the link is ignored but still returns
                // true. install counts as set when the key has any non-null value.
                if (params.containsKey("groupId") && params.containsKey("token")) {
                    val groupId = params["groupId"]
                    val token = params["token"]
                    val install = params.containsKey("install") && params["install"] != null
                    val logMessage = "SchemeHandler " + "fetchPaymentGroupJoinData: " + groupId + " " + install
                    // The join is reported to Crashlytics both as a log line and as a recorded
                    // non-fatal exception that carries the group id and the install flag.
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.log(logMessage)
                    crashlytics.recordException(Exception(logMessage))
                    // RedirectCallback takes the reply, and it treats a 302 as the successful
                    // outcome.
                    ApiClient.send(PaymentGroupJoinRequest(groupId, token), RedirectCallback(install))
                }
            } else if (uri.startsWith("exampleapp://api/v1/payment_groups/open")) {
                val params = QueryParser.parse(uri)
                if (!params.containsKey("groupId")) {
                    return true
                }
                val groupId = params["groupId"]


            // With no GroupPaymentsPage on the stack, the group opens after 500 ms on the main
            // looper. If that page shows another group, navigation pops back to MenuPage first and
            // then opens the requested group after the same delay. If the page already shows the
            // requested group, nothing happens.
            val currentPage = Navigator.findPage(GroupPaymentsPage::class.java)
            if (currentPage == null) {
                Handler(Looper.getMainLooper()).postDelayed(OpenGroupRunnable(groupId), 500L)
            } else {
                val group = currentPage.mPaymentGroup
                val pageGroupId = group.id as String
                if (groupId != pageGroupId) {
                    Navigator.popTo(MenuPage::class.java)
                    Handler(Looper.getMainLooper()).postDelayed(SwitchGroupRunnable(groupId), 500L)
                        }
                    }
            } else if (uri.startsWith("exampleapp://api/v1/payment_button")) {
                val params = QueryParser.parse(uri)
                if (params.containsKey("payment_id")) {
                    val paymentId = params["payment_id"]
                    val serviceId = params["service_id"]
                    // activation_type defaults to schema when absent.
                    val activation = params["activation_type"] ?: "schema"
                    // Outside a ReactPage the payment starts directly. On a ReactPage the service
                    // id is first stored on the manager and the payment options are requested,
                    // with the reply going to PaymentManager.OptionsCallback.
                    if (Navigator.getCurrentPage() !is ReactPage) {
                        PaymentManager.instance().startPayment(paymentId, activation)
                    } else {
                        val manager = PaymentManager.instance()
                        manager.serviceId = serviceId
                        val callback = PaymentManager.OptionsCallback(manager)
                        ApiClient.send(PaymentButtonRequest(paymentId), callback)
                    }
                }
            } else if (uri.startsWith("exampleapp://api/v1/open/service")) {
                // Opening a service needs TUPAS authentication and a service list model in READY
                // state. Only a missing id or missing authentication is logged to Crashlytics; a
                // missing model, a model that is not ready, an unknown service or an absent
                // MenuPage all end silently.
                if (UserController.getInstance().tupasAuthenticated) {
                    val params = QueryParser.parse(uri)
                    if (params.containsKey("id")) {
                        val serviceId = params["id"]
                        val repository = ServiceLocator.get(ServiceRepository::class.java)
                        if (repository != null) {
                            val status = repository.getState()
                            if (status == Repository.State.READY) {
                                val service = ServiceLocator.get(ServiceRepository::class.java).findService(serviceId)
                                if (service != null) {
                                    val menuPage = Navigator.findPage(MenuPage::class.java)
                                    if (menuPage != null) {
                                        // The details load in MenuPage's main view fragment, so
                                        // nothing shows unless MenuPage is on the stack.
                                        menuPage.mainViewFragment.loadServiceDetails(service.serviceId)
                                    }
                                }
                            }
                        }
                    } else {
                        val logMessage = "SchemeHandler " + "Unknown service id"
                        val crashlytics = FirebaseCrashlytics.getInstance()
                        crashlytics.log(logMessage)
                        crashlytics.recordException(Exception(logMessage))
                    }
                } else {
                    val logMessage = "SchemeHandler " + "Not TUPAS authenticated"
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.log(logMessage)
                    crashlytics.recordException(Exception(logMessage))
                }
            } else if (!uri.startsWith("exampleapp://api/v1/open/dialog") && !uri.startsWith("exampleapp://api/v1/open?type=dialog")) {
                if (uri.startsWith("exampleapp://api/v1/open/external_url")) {
                    // Open dialogs are cancelled before any checks, so even a rejected external
                    // URL dismisses them.
                    DialogTracker.cancelAll()
                    val params = QueryParser.parse(uri)
                    if (!params.containsKey("url")) {
                        return true
                    }
                    val url = params["url"]
                    if (url == null || url.isEmpty()) {
                        return true
                    }
                    // The URL is checked twice. isAllowedUrl tests the value as QueryParser
                    // returns it and logs a rejection; then the UTF-8-decoded value must also
                    // start with an allowed prefix. A percent-encoded URL therefore passes only if
                    // both forms begin with an allowed prefix.
                    if (!isAllowedUrl(uri)) {
                        return true
                    }
                    try {
                        val decodedUrl = URLDecoder.decode(url, "UTF-8")
                        if (AllowedUrls.getStringList(AllowedUrls.ALLOWED_URLS)!!.none { decodedUrl.startsWith(it) }) {
                            return true
                        }
                        val viewFinalUrl = Intent(Intent.ACTION_VIEW)
                        viewFinalUrl.data = Uri.parse(decodedUrl)
                        val currentView = Navigator.getCurrentPage()
                        if (currentView != null) {
                            // When no app can view the URL, the ActivityNotFoundException is
                            // ignored. Nothing is opened when there is no current page.
                            try {
                                currentView.context.startActivity(viewFinalUrl)
                            } catch (ignored: ActivityNotFoundException) {
                            }

                        }
                    } catch (exception: UnsupportedEncodingException) {
                        // In this branch, only an unsupported encoding returns false.
                        return false
                    }

                } else if (uri.startsWith("exampleapp://api/v1/payment/link")) {
                    // Users without TUPAS authentication get an informational dialog that has only
                    // a close button.
                    if (!UserController.getInstance().tupasAuthenticated) {
                        val dialog = PDialog.builder(Pivo.getMainActivity())
                        dialog.title = dialog.context.getString(R.string.link_not_authenticated_dialog_title)
                        dialog.body = dialog.context.getString(R.string.link_not_authenticated_dialog_message)
                        dialog.acceptText = dialog.context.getString(R.string.generics_close)
                        dialog.acceptListener = null
                        dialog.show()
                    } else {
                        val encoder = PaymentManager.instance()
                        // The parsed query is kept on the shared PaymentManager while this block
                        // runs. It is cleared at the end whether or not a payment was sent.
                        encoder.params = QueryParser.parse(uri)
                        val params = encoder.params
                        if (params != null) {
                            val busy = encoder.paymentInProgress
                            if (busy) {
                                // A payment already in progress blocks the new one, and a busy
                                // notice is shown instead.
                                PaymentManager.showBusy(Pivo.getMainActivity())

                            } else {
                                val phone = if (params.containsKey("phone_number")) PaymentManager.format(params["phone_number"]) else ""
                                // amount_cents is divided by 100: for example, 1250 becomes 12.5.
                                // A missing, empty or non-numeric value gives 0.0, which then
                                // fails the amount > 0 check below.
                                val amount = if (params.containsKey("amount_cents")) (if (params["amount_cents"] != null && !params["amount_cents"]!!.isEmpty()) (params["amount_cents"]!!.toIntOrNull() ?: 0).toDouble() / 100 else 0.0) else 0.0
                                val message = if (params.containsKey("message")) PaymentManager.format(params["message"]) else ""
                                val referenceNumber = if (params.containsKey("reference_number")) params["reference_number"] else ""
                                // A payment needs a non-empty phone and a positive amount;
                                // otherwise the error action runs on the UI thread. A phone that
                                // normalizes to null or empty drops the payment without a message.
                                if (phone != null && !phone.isEmpty() && amount > 0) {
                                    val data = PaymentSession()
                                    data.phone = phone
                                    data.amount = amount
                                    data.message = message
                                    data.referenceNumber = referenceNumber
                                    val receiver = PhoneFormatter.normalizeNumber(phone)
                                    if (receiver != null) {
                                        if (!receiver.isEmpty()) {
                                            encoder.sendPayment(receiver, data)
                                        }
                                    }
                                } else {
                                    Pivo.getMainActivity().runOnUiThread(ShowErrorAction.INSTANCE)
                                }
                            }
                            encoder.params = null
                        }
                    }
                } else if (uri.startsWith("exampleapp://api/v1/pay")) {
                    if (!UserController.getInstance().tupasAuthenticated) {
                        val dialog = PDialog.builder(Pivo.getMainActivity())
                        dialog.title = dialog.context.getString(R.string.link_not_authenticated_dialog_title)
                        dialog.body = dialog.context.getString(R.string.link_not_authenticated_dialog_message)
                        dialog.acceptText = dialog.context.getString(R.string.generics_close)
                        dialog.acceptListener = null
                        dialog.show()
                    } else {
                        val params = QueryParser.parse(uri)
                        // The whole parsed query goes to startPaymentParams.
                        PaymentManager.instance().startPaymentParams(params)
                    }
                } else if (uri.startsWith("exampleapp://api/v1/open/view")) {
                    val params = QueryParser.parse(uri)
                    if (!params.containsKey("view")) {
                        return true
                    }
                    // Only newPaymentGroup is recognised, and it opens after a 500 ms delay; any
                    // other view returns false.
                    if (params["view"] == "newPaymentGroup") {
                        Handler(Looper.getMainLooper()).postDelayed(NewPaymentGroupRunnable.INSTANCE, 500L)
                        return true
                    }
                    return false
                } else {
                    return false
                }
        } else {
            // This branch builds a dialog from the link itself, after cancelling any open dialogs.
            // It shows nothing when there is no current page. An encoding failure is swallowed,
            // and the link still returns true.
            DialogTracker.cancelAll()

            try {
                val params = QueryParser.parse(uri)
                val currentView = Navigator.getCurrentPage()
                if (currentView != null) {
                    val builder = PDialog.builder(currentView.context)
                    // A missing title decodes from the empty default to an empty string, so the
                    // builder keeps its default title.
                    var titleText = URLDecoder.decode(params["title"] ?: "", "UTF-8")
                    if (titleText != null && !titleText.isEmpty()) {
                        builder.title = titleText
                    }
                    var messageText = URLDecoder.decode(params["body"] ?: "", "UTF-8")
                    if (messageText != null && !messageText.isEmpty()) {
                        builder.body = messageText
                    }
                    // An accept button appears only when both action and action_title are given.
                    // Its cancel button then uses the generic close label with no listener, unless
                    // close_action replaces it below.
                    if (params.containsKey("action") && params.containsKey("action_title")) {
                        val action = URLDecoder.decode(params["action"], "UTF-8")
                        val actionTitle = URLDecoder.decode(params["action_title"], "UTF-8")
                        val dialogAction = DialogUriAction(action)
                        builder.acceptText = actionTitle
                        builder.acceptListener = dialogAction
                        builder.cancelText = builder.context.getString(R.string.generics_close)
                        builder.cancelListener = null
                    }
                    // close_action makes the cancel button run the decoded close URI. Its label is
                    // close_title when present, otherwise the generic close text.
                    if (params.containsKey("close_action")) {
                        var closeTitle = currentView.context.resources.getString(R.string.generics_close)
                        if (params.containsKey("close_title")) {
                            closeTitle = URLDecoder.decode(params["close_title"], "UTF-8")
                        }
                        val closeUri = URLDecoder.decode(params["close_action"], "UTF-8")
                        val closeAction = DialogCloseAction(closeUri)
                        builder.cancelText = closeTitle
                        builder.cancelListener = closeAction
                    }
                    builder.show()
                }
            } catch (e: UnsupportedEncodingException) {
            }

            }
            return true
            }

        /**
         * For example, with a prefix of 20 characters, a URI of exactly 20 characters matches, and
         * so does one whose 21st character is /, ? or #. A URI that continues with a letter or a
         * dot does not match.
         */
        private fun startsWithHost(uri: String, prefix: String): Boolean =
            uri.startsWith(prefix) && (uri.length == prefix.length || uri[prefix.length] in "/?#")

        /**
         * Returns true as soon as the url parameter starts with any configured allowed prefix. A
         * rejected URL is logged to Crashlytics as a non-fatal exception. A URI without a url
         * parameter returns false without logging.
         */
        fun isAllowedUrl(uri: String): Boolean {
            val params = QueryParser.parse(uri)
            if (params.containsKey("url")) {
                val url = params["url"]
                val prefixes = AllowedUrls.getStringList(AllowedUrls.ALLOWED_URLS)
                for (prefix in prefixes!!) {
                    if (url!!.startsWith(prefix)) {
                        return true
                    }
                }
                val message = "Not allowed url request: " + url
                val logMessage = "SchemeHandler " + message
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.log(logMessage)
                crashlytics.recordException(Exception(logMessage))
            }
            return false
            }
