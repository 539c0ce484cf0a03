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
import common.ApiClient
import common.ApiError
import common.ApiRequest
import common.AppConstants
import common.CardCallback
import common.CardOptionsRequest
import common.CognitoRefreshProvider
import o.CognitoSessionManager
import common.Dialogs
import common.EventBus
import common.ItemsFetchedEvent
import common.LoadingIndicator
import common.LompsaWebViewClient
import common.Navigation
import common.Navigator
import common.PageLayout
import o.QrServiceMarker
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
import o.Configuration

@PageLayout(layoutRes = 2131558807)
class AddCardPage : Page {

    @BindView
    lateinit var mWebViewContainer: LompsaWebViewContainer

    @BindView
    lateinit var mOnboardingHeader: ConstraintLayout

    @BindView
    lateinit var mErrorText: View

    @BindView
    lateinit var mHeaderLayout: ConstraintLayout

    private var webView: LompsaWebView? = null
    private var paymentId: String? = null
    private var callback: CardCallback? = null

    override val slideDirection: Page.Direction
        get() = Page.Direction.RIGHT_TO_LEFT

    override fun pageTitle(context: Context): PageTitle? {
        return null
    }

    constructor(context: Context) : super(context) {}

    /**
     * A paymentId page asks the server to return to the payment button afterwards. A callback page
     * reports the result to the callback instead of navigating.
     */
    constructor(context: Context, paymentId: String?) : super(context) {
        this.paymentId = paymentId
    }

    constructor(context: Context, callback: CardCallback?) : super(context) {
        this.callback = callback
    }

    override val showsCloseButton: Boolean
        get() = false

    @OnClick
    fun onHeaderRightClicked() {
        Navigator.goBack()
    }

    @OnClick
    fun onHeaderLeftClicked() {
        // The callback, when present, decides what cancel means. Without one the page just
        // navigates back.
        if (callback != null) {
            callback!!.onCancelled()
        } else {
            Navigator.goBack()
        }
    }

    /**
     * Returns true in both branches, so the system back press is always consumed here.
     */
    override fun onBackPressed(): Boolean {
        if (callback != null) {
            callback!!.onCancelled()
        } else {
            Navigator.goBack()
        }
        return true
    }

    override fun onPageCreated(view: View) {
        // Callback mode swaps in the onboarding header and hides the web view progress indicator.
        if (callback != null) {
            mHeaderLayout.visibility = View.GONE
            mOnboardingHeader.visibility = View.VISIBLE
        }

        isScrollLocked = true

        loadCardOptions()

        if (callback != null) {
            mWebViewContainer!!.setProgressIndicatorStyle(LompsaWebViewContainer.ProgressStyle.HIDDEN)
        } else {
            mWebViewContainer!!.setProgressIndicatorStyle(LompsaWebViewContainer.ProgressStyle.LINE)
        }
        mWebViewContainer!!.setProgress(5)

        webView = mWebViewContainer!!.webView
        webView!!.settings.javaScriptEnabled = true
        webView!!.settings.setSupportZoom(true)
        webView!!.settings.builtInZoomControls = true
        webView!!.settings.loadWithOverviewMode = true
        webView!!.settings.useWideViewPort = true
        webView!!.setWebChromeClient(LompsaWebChromeClient(mWebViewContainer,
            object : LompsaWebChromeClient.LoadErrorListener {
                override fun onLoadFailed() {
                    mErrorText.visibility = View.VISIBLE
                }
            }))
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

        // History is cleared first. If a TupasAuthWebViewPage is still current afterwards, it is
        // opened again.
        Navigator.resetHistory()
        if (Navigator.currentPage() is TupasAuthWebViewPage) {
            Navigator.openPage(TupasAuthWebViewPage::class.java)
        }
    }

    private fun handleUrl(url: String): Boolean {
        if (url.startsWith("pivo://api/v1/tupas_card_ok")) {
            EventBus.getSubscriber(QrServiceMarker::class.java).post(null)
            stopTupasAuth()
            // With a callback, success only posts the event and stops the auth flow; navigation is
            // left to the callback owner.
            if (callback == null) {
                // Check if there was a return uri specified
                val uri = Uri.parse(url)
                val returnUri =
                    uri.getQueryParameter("return_uri")
                var returnUriString: String? = null
                if (returnUri != null) {
                    // The return_uri parameter is decoded once more after Uri.parse. A missing or
                    // empty value falls through to a plain goBack.
                    returnUriString = URLDecoder.decode(returnUri, "UTF-8")
                }

                if (!returnUriString.isNullOrEmpty()) {
                    // Save return uri
                    Navigation.save(returnUriString)

                    Navigator.returnTo(this)
                } else {
                    // Normal behavior
                    Navigator.goBack()
                }
            }
            return true
        } else if (url.startsWith("pivo://api/v1/tupas_card_fail")) {
            // Show a failure dialog
            if (callback != null) {
                val d = PDialog.create(context)
                d.title = d.resources.getString(R.string.dialog_card_failed_header)
                d.message = d.resources.getString(R.string.dialog_card_failed_message)
                val l = object : View.OnClickListener {
                    override fun onClick(view: View) {
                        loadCardOptions()
                    }
                }
                d.positiveText = d.resources.getString(R.string.retry)
                d.listener = l
                d.show()
            } else {
                val d = PDialog.create(context)
                d.title = d.resources.getString(R.string.dialog_card_failed_header)
                d.message = d.resources.getString(R.string.dialog_card_failed_message)
                val l = object : View.OnClickListener {
                    override fun onClick(view: View) {
                        Navigator.goBack()
                    }
                }
                d.positiveText = d.resources.getString(R.string.back)
                d.listener = l
                d.show()
            }
            return true
        } else if (url.startsWith("pivo://api/v1/tupas_card_duplicate")) {
            // Show a duplicate dialog
            val d = PDialog.create(context)
            d.title = d.resources.getString(R.string.dialog_card_duplicate_header)
            d.message = d.resources.getString(R.string.dialog_card_duplicate_message)
            // A duplicate card counts as added for the callback, since the card already exists.
            val l = object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (callback != null) {
                        callback!!.onCardAdded()
                    } else {
                        Navigator.goBack()
                    }
                }
            }
            d.positiveText = d.resources.getString(R.string.back)
            d.listener = l
            d.show()
            return true
        } else if (url.startsWith("pivo://api/v1/tupas_card_invalid")) {
            // Show a failure dialog
            val d = PDialog.create(context)
            d.title = d.resources.getString(R.string.dialog_card_invalid_header)
            d.message = d.resources.getString(R.string.dialog_card_invalid_message)
            val l = object : View.OnClickListener {
                override fun onClick(view: View) {
                    loadCardOptions()
                }
            }
            d.positiveText = d.resources.getString(R.string.close)
            d.listener = l
            d.show()
            return true
        } else if (url.startsWith("pivo://api/v1/tupas_card_cancel")) {
            // Cancel pressed
            if (callback != null) {
                callback!!.onCancelled()
            } else {
                Navigator.goBack()
            }
            return true
        } else if (url.startsWith(AppConstants.TUPAS_AUTHORIZE_PATH)) {
            // Need to pass the authorization header
            val additionalHeaders = HashMap<String, String>()

            // Add the Cognito ID token as the Authorization header
            val utils = CognitoSessionManager.getInstance(Pivo.getContext())
            // The current Cognito ID token is sent as is, with no prefix.
            additionalHeaders["Authorization"] = utils.userSession.idToken.jwtToken
            // Pass authorization to web view
            webView!!.loadUrl(url, additionalHeaders)
            return true
        } else if (url.startsWith("https://") || url.startsWith("http://")) {
            // Let the web view load http(s) URLs itself
            return false
        } else {
            // Hand any other link to an external app instead of the web view
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Without a resolving activity, startActivity would throw ActivityNotFoundException,
            // so an info dialog is shown instead.
            if (intent.resolveActivity(
                    Pivo.getContext().packageManager
                ) != null
            ) {
                context.startActivity(intent)
            } else {
                val d = PDialog.create(context)
                d.title = d.resources.getString(R.string.information)
                d.message = d.resources.getString(R.string.dialog_unrecognized_download)
                val l = View.OnClickListener {
                    // Nop
                }
                d.positiveText = d.resources.getString(R.string.back)
                d.listener = l
                d.show()
            }
            return true
        }
    }

    private fun loadCardOptions() {
        LoadingIndicator.show(Pivo.getCurrentActivity(), "")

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

        optionsRequest = ApiClient.send(
            CardOptionsRequest(returnUri),
            object : ApiRequest.Callback {

                override fun onSuccess(response: BaseResponse) {
                    val d = LoadingIndicator.dialog
                    if (d != null) {
                        // The loading dialog may already be gone. Any failure while dismissing is
                        // swallowed, so the response is still handled.
                        try {
                            d!!.dismiss()
                            Dialogs.release(d)
                        } catch (ignored: Exception) {
                        }

                    }
                    onCardOptionsLoaded(response)
                }

                override fun onError(error: ApiError) {
                    val d = LoadingIndicator.dialog
                    if (d != null) {
                        try {
                            d!!.dismiss()
                            Dialogs.release(d)
                        } catch (ignored: Exception) {
                        }

                    }
                    error.showError(this@AddCardPage)
                }

                override fun onFinish() {
                    // Nop
                }
            }
        )
    }

    @Configuration
    fun onMainViewItemsFetchedEvent(event: ItemsFetchedEvent) {
        // Ignored while the card options request is still RUNNING, so an items update during
        // loading does not count as a card being added.
        if (optionsRequest != null && optionsRequest!!.state === Request.RequestStatus.RUNNING) {
            return
        }
        setHasDecor()
        callback!!.onCardAdded()
    }

    private fun onCardOptionsLoaded(response: BaseResponse) {
        val options = response as CognitoRefreshProvider
        val method = options.method
        // Only "GET" loads the URL directly. Any other method posts the body, built by
        // TupasAuthWebViewPage.buildPostBody and encoded as UTF-8.
        if (method == "GET") {
            webView!!.loadUrl(options.url)
        } else {
            val postData = TupasAuthWebViewPage.buildPostBody(options.body)
            webView!!.postUrl(options.url, postData.toByteArray(Charsets.UTF_8))
        }

    }

}
