package fi.op.android.lompsa.page

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import butterknife.OnClick
import core.ApiClient
import o.ApiError
import core.AppConfig
import o.OnboardingFlow
import common.CardOptionsRequest
import common.CardOptionsResponse
import o.CognitoSessionManager
import o.DialogTracker
import common.ServiceLocator
import o.MainViewItemsFetchedEvent
import common.ProgressDialogs
import common.LompsaWebViewClient
import core.SessionStore
import common.PageNavigator
import o.Layout
import o.PaymentMethodsModel
import common.Request
import fi.op.android.lompsa.R
import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.data.BaseResponse
import fi.op.android.lompsa.widget.LompsaWebChromeClient
import fi.op.android.lompsa.widget.LompsaWebView
import fi.op.android.lompsa.widget.LompsaWebViewContainer
import fi.op.android.lompsa.widget.PDialog
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import org.greenrobot.eventbus.Subscribe

@Layout(2131558807)
class AddCardPage : Page {

    @BindView(2131363925)
    lateinit var mWebViewContainer: LompsaWebViewContainer

    @BindView(2131362273)
    lateinit var mOnboardingHeader: ConstraintLayout

    @BindView(2131363507)
    lateinit var mErrorText: View

    @BindView(2131362193)
    lateinit var mHeaderLayout: ConstraintLayout

    /**
     * Assigned in onViewCreated from the container, and used with !! by every later step that
     * loads or stops pages.
     */
    private var webView: LompsaWebView? = null
    /**
     * When non-empty, loadCardOptions sends a payment_button return link with the options request.
     */
    private var paymentId: String? = null
    /**
     * A non-null value switches the page into onboarding mode; it is only ever set by the third
     * constructor.
     */
    private var callback: OnboardingFlow? = null
    /**
     * Kept so that onMainViewItemsFetchedEvent can ignore the event while the options request is
     * still RUNNING.
     */
    private var optionsRequest: Request? = null

    override fun getScrollDirection(): Page.ScrollDirection {
        return Page.ScrollDirection.RIGHT_TO_LEFT
    }

    override fun createTitle(context: Context): PageTitle? {
        return null
    }

    /**
     * The three constructors give a plain page, a page tied to a payment, or an onboarding page;
     * none of them sets both paymentId and callback.
     */
    constructor(context: Context) : super(context) {}

    constructor(context: Context, paymentId: String?) : super(context) {
        this.paymentId = paymentId
    }

    constructor(context: Context, callback: OnboardingFlow?) : super(context) {
        this.callback = callback
    }

    override fun hasCloseButton(): Boolean {
        return false
    }

    fun onHeaderRightClicked() {
        PageNavigator.goBack()
    }

    @OnClick(2131362644)
    fun onHeaderLeftClicked() {
        if (callback != null) {
            callback!!.handleBack()
        } else {
            PageNavigator.goBack()
        }
    }

    /**
     * Always returns true, so the back press is consumed here and routed like the header's left
     * button.
     */
    override fun onBackPressed(): Boolean {
        if (callback != null) {
            callback!!.handleBack()
        } else {
            PageNavigator.goBack()
        }
        return true
    }

    /**
     * In onboarding mode the onboarding header replaces the normal header.
     */
    override fun onViewCreated(view: View) {
        if (callback != null) {
            mHeaderLayout.visibility = View.GONE
            mOnboardingHeader.visibility = View.VISIBLE
        }

        setScrollLocked(true)

        loadCardOptions()

        if (callback != null) {
            mWebViewContainer!!.setProgressIndicatorStyle(LompsaWebViewContainer.ProgressStyle.HIDDEN)
        } else {
            mWebViewContainer!!.setProgressIndicatorStyle(LompsaWebViewContainer.ProgressStyle.LINE)
        }
        // Starts the indicator at 5 so that some progress shows before the first page reports any.
        mWebViewContainer!!.setProgress(5)

        webView = mWebViewContainer!!.webView
        webView!!.settings.javaScriptEnabled = true
        webView!!.settings.setSupportZoom(true)
        webView!!.settings.builtInZoomControls = true
        webView!!.settings.loadWithOverviewMode = true
        webView!!.settings.useWideViewPort = true
        webView!!.setWebChromeClient(LompsaWebChromeClient(mWebViewContainer,
            object : LompsaWebChromeClient.TimeoutListener {
                override fun onTimeout() {
                    mErrorText.visibility = View.VISIBLE
                }
            }))
        // Both overloads pass the URL to handleUrl: the request-based one on API 24 and up, the
        // string one on older versions.
        webView!!.setWebViewClient(object : LompsaWebViewClient(mWebViewContainer) {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return handleUrl(url)
            }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                return handleUrl(request.url.toString())
            }
        })

        // The history is cleared and any TupasAuthWebViewPage on top is closed, so the user cannot
        // step back into it.
        webView!!.clearHistory()
        if (PageNavigator.getCurrentPage() is TupasAuthWebViewPage) {
            PageNavigator.closePages(TupasAuthWebViewPage::class.java)
        }
    }

    /**
     * Returning true means the web view must not load the URL itself; only plain http(s) links
     * outside the API base URL return false.
     */
    private fun handleUrl(url: String): Boolean {
        // On success the payment methods model is restarted and loading stops. Only outside
        // onboarding does the page navigate, so an onboarding flow is expected to move on through
        // onMainViewItemsFetchedEvent.
        if (url.startsWith("pivo://api/v1/tupas_card_ok")) {
            ServiceLocator.get(PaymentMethodsModel::class.java).start(null)
            webView!!.stopLoading()
            if (callback == null) {
                // Check if there was a return uri specified
                val uri = Uri.parse(url)
                val returnUri =
                    uri.getQueryParameter("return_uri")
                var returnUriString: String? = null
                if (returnUri != null) {
                    returnUriString = URLDecoder.decode(returnUri, "UTF-8")
                }

                // With a return link the page only closes itself and leaves the stored intent as
                // the pending deep link; without one it goes back.
                if (!returnUriString.isNullOrEmpty()) {
                    // Save return uri
                    SessionStore.getInstance().pendingDeepLink = Intent(Intent.ACTION_VIEW, Uri.parse(returnUriString))

                    PageNavigator.close(this)
                } else {
                    // Normal behavior
                    PageNavigator.goBack()
                }
            }
            return true
        } else if (url.startsWith("pivo://api/v1/tupas_card_fail")) {
            // Show a failure dialog
            if (callback != null) {
                val d = PDialog.builder(context)
                d.title = d.context.getString(R.string.dialog_card_failed_header)
                d.body = d.context.getString(R.string.dialog_card_failed_message)
                val l = object : View.OnClickListener {
                    override fun onClick(view: View) {
                        loadCardOptions()
                    }
                }
                d.acceptText = d.context.getString(R.string.retry)
                d.acceptListener = l
                d.show()
            } else {
                val d = PDialog.builder(context)
                d.title = d.context.getString(R.string.dialog_card_failed_header)
                d.body = d.context.getString(R.string.dialog_card_failed_message)
                val l = object : View.OnClickListener {
                    override fun onClick(view: View) {
                        PageNavigator.goBack()
                    }
                }
                d.acceptText = d.context.getString(R.string.back)
                d.acceptListener = l
                d.show()
            }
            return true
        } else if (url.startsWith("pivo://api/v1/tupas_card_duplicate")) {
            // Show a duplicate dialog
            val d = PDialog.builder(context)
            d.title = d.context.getString(R.string.dialog_card_duplicate_header)
            d.body = d.context.getString(R.string.dialog_card_duplicate_message)
            val l = object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (callback != null) {
                        callback!!.onMenuRequested()
                    } else {
                        PageNavigator.goBack()
                    }
                }
            }
            d.acceptText = d.context.getString(R.string.back)
            d.acceptListener = l
            d.show()
            return true
        } else if (url.startsWith("pivo://api/v1/tupas_card_invalid")) {
            // Show a failure dialog
            val d = PDialog.builder(context)
            d.title = d.context.getString(R.string.dialog_card_invalid_header)
            d.body = d.context.getString(R.string.dialog_card_invalid_message)
            val l = object : View.OnClickListener {
                override fun onClick(view: View) {
                    loadCardOptions()
                }
            }
            d.acceptText = d.context.getString(R.string.close)
            d.acceptListener = l
            d.show()
            return true
        } else if (url.startsWith("pivo://api/v1/tupas_card_cancel")) {
            // Cancel pressed
            if (callback != null) {
                callback!!.handleBack()
            } else {
                PageNavigator.goBack()
            }
            return true
        } else if (url.startsWith(AppConfig.apiBaseUrl)) {
            // Need to pass the authorization header
            val additionalHeaders = HashMap<String, String>()

            // Add the Cognito ID token as the Authorization header
            val utils = CognitoSessionManager.getInstance(Pivo.getContext())
            additionalHeaders["Authorization"] = utils.session.getIdToken()
            // Pass authorization to web view
            webView!!.loadUrl(url, additionalHeaders)
            return true
        } else if (url.startsWith("https://") || url.startsWith("http://")) {
            // Let the web view load http(s) URLs itself
            return false
        } else {
            // Hand any other link to an external app instead of the web view
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // When no app can handle the link, an information dialog is shown and the link is
            // still reported as handled.
            if (intent.resolveActivity(
                    Pivo.getContext().packageManager
                ) != null
            ) {
                context.startActivity(intent)
            } else {
                val d = PDialog.builder(context)
                d.title = d.context.getString(R.string.information)
                d.body = d.context.getString(R.string.dialog_unrecognized_download)
                val l = View.OnClickListener {
                    // Nop
                }
                d.acceptText = d.context.getString(R.string.back)
                d.acceptListener = l
                d.show()
            }
            return true
        }
    }

    private fun loadCardOptions() {
        ProgressDialogs.show(Pivo.getMainActivity(), "")

        var returnUri: String? = null
        if (!paymentId.isNullOrEmpty()) {
            var uriString: String? = null
            val uriBuilder = Uri.parse("pivo://api/v1/payment_button").buildUpon().appendQueryParameter("payment_id", paymentId)
            uriString = uriBuilder.build().toString()
            try {
                returnUri = URLEncoder.encode(uriString, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                // Nop
            }

        }

        // The returned request replaces any earlier one, so the event handler checks only the
        // latest load, including retries from dialogs.
        optionsRequest = ApiClient.send(
            CardOptionsRequest(returnUri),
            object : ApiClient.Callback {

                override fun onSuccess(response: BaseResponse) {
                    // Both success and error dismiss the current progress dialog and untrack it;
                    // any exception from the dismissal is swallowed, so the response is still
                    // handled.
                    val d = ProgressDialogs.current
                    if (d != null) {
                        try {
                            d!!.dismiss()
                            DialogTracker.remove(d)
                        } catch (ignored: Exception) {
                        }

                    }
                    onCardOptionsLoaded(response)
                }

                override fun onError(error: ApiError) {
                    val d = ProgressDialogs.current
                    if (d != null) {
                        try {
                            d!!.dismiss()
                            DialogTracker.remove(d)
                        } catch (ignored: Exception) {
                        }

                    }
                    // The error is shown against this page, and the web view keeps whatever it
                    // showed before.
                    error.showError(this@AddCardPage)
                }

                override fun onComplete() {
                    // Nop
                }
            }
        )
    }

    /**
     * Ignored while the options request is running. Otherwise the loader is hidden, and in
     * onboarding mode the flow is asked to show its menu.
     */
    @Subscribe
    fun onMainViewItemsFetchedEvent(event: MainViewItemsFetchedEvent) {
        if (optionsRequest != null && optionsRequest!!.state === Request.RequestStatus.RUNNING) {
            return
        }
        hideLoader()
        callback?.onMenuRequested()
    }

    /**
     * The response is cast to CardOptionsResponse. A method of exactly "GET" loads the URL; any
     * other method posts the form body built from options.body as UTF-8 bytes.
     */
    private fun onCardOptionsLoaded(response: BaseResponse) {
        val options = response as CardOptionsResponse
        val method = options.method
        if (method == "GET") {
            webView!!.loadUrl(options.url)
        } else {
            val postData = TupasAuthWebViewPage.buildFormBody(options.body)
            webView!!.postUrl(options.url, postData.toByteArray(Charsets.UTF_8))
        }

    }

}
