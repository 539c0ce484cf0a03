/*
 * Shows one message as a dismissible page, with a web view and the message title in the header.
 * The message is set only by the secondary constructor and must be set before onViewCreated, which
 * reads its title and url. onViewCreated sets up the web view, then posts the load. When the
 * message center user has both an id and a password, they are registered with the auth client for
 * that URL and sent as a Basic Authorization header. The close button and the back press both
 * navigate back.
 */
package fi.op.android.lompsa.page

import android.content.Context
import android.util.Base64
import android.view.View
import butterknife.BindView
import butterknife.OnClick
import fi.op.android.lompsa.R
import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.widget.LompsaImageView
import fi.op.android.lompsa.widget.LompsaTextView
import fi.op.android.lompsa.widget.LompsaWebChromeClient
import fi.op.android.lompsa.widget.LompsaWebView
import fi.op.android.lompsa.widget.LompsaWebViewContainer
import common.AirshipMessage
import common.AuthWebViewClient
import common.MessageCenter
import common.MessageWebViewClient
import common.PageNavigator
import o.Layout

@Layout(R.layout.page_airship_message)
internal class AirshipMessagePage(context: Context) : Page(context) {

    /**
     * Only this constructor sets message; a page built with the primary constructor alone leaves
     * the lateinit message unset, and onViewCreated would then throw.
     */
    constructor (context: Context, message: AirshipMessage) : this(context) {
        backgroundDimFactor = 0.6f
        this.message = message
    }

    // Views

    @BindView(R.id.airship_message_page_webview_container)
    lateinit var mWebViewContainer: LompsaWebViewContainer

    @BindView(R.id.header_navi_left)
    lateinit var mHeaderIcon: LompsaImageView

    @BindView(R.id.header_title)
    lateinit var mHeaderTitle: LompsaTextView

    // Members

    lateinit var mWebView: LompsaWebView

    lateinit var message: AirshipMessage

    // Internal state

    private var scrollable: Boolean = true

    // Web view client that is given the user's credentials for each message URL
    private val authClient = MessageWebViewClient()

    // Callbacks

    @OnClick
    protected fun onCloseClicked() {
        PageNavigator.goBack()
    }

    override fun onBackPressed(): Boolean {
        // Returning true marks the back press as consumed once navigation has gone back, matching
        // the close button.
        PageNavigator.goBack()
        return true
    }

    override fun onViewCreated(view: View) {
        scrollLocked = true
        backgroundDimFactor = 0.6f

        mWebViewContainer.setProgress(5)
        mWebView = mWebViewContainer.webView
        mWebView.setWebViewClient(authClient)
        mWebView.getSettings().setJavaScriptEnabled(true)
        mWebView.getSettings().setSupportZoom(true)
        mWebView.getSettings().setBuiltInZoomControls(true)
        mWebView.getSettings().setLoadWithOverviewMode(true)
        mWebView.getSettings().setUseWideViewPort(true)
        // The timeout listener given here does nothing, so a timeout reported by the chrome client
        // has no effect on this page.
        mWebView.setWebChromeClient(LompsaWebChromeClient(mWebViewContainer, NoOpProgressListener))
        mWebView.getSettings().setAllowFileAccess(false)
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false)
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false)
        mWebView.getSettings().setAllowContentAccess(false)

        mHeaderTitle.setText(message.title)

        // Posted so the load runs later on the UI thread, after the web view setup above has
        // finished.
        view.post {
            // Load data to webview
            val resource = message
            val messageCenter = MessageCenter.shared()
            val user = messageCenter.getUser()
            val headers = HashMap<String, String>()
            // Both values must be non-null; otherwise the URL loads with an empty header map and
            // the auth client gets no entry for it.
            if (user.getId() != null && user.getPassword() != null) {
                // The client's credentials are keyed by this exact URL, alongside the header that
                // goes with the first request.
                authClient.credentials.put(resource.url,
                        AuthWebViewClient.Credentials(user.getId(), user.getPassword()))
                // The !! assertions rest on the null check above; for example, id "a" and password
                // "b" give "Basic YTpi".
                headers["Authorization"] = basicAuth(user.getId()!!, user.getPassword()!!)
            }
            mWebView.loadUrl(resource.url, headers)
        }
    }

    override fun onPageShown() {
        super.onPageShown()
    }

    override fun onPageHidden() {

    }

    // Page API

    override fun getBackgroundColor(): Int = Pivo.getContext().resources.getColor(android.R.color.transparent, null)

    override fun isDismissible(): Boolean = true

    override fun isScrollable(): Boolean = scrollable

    override fun getScrollDirection(): Page.ScrollDirection = Page.ScrollDirection.BOTTOM_TO_TOP

    // Static stuff

    companion object {

        /**
         * Joins id and password with a colon, encodes the result as UTF-8 and then Base64; NO_WRAP
         * keeps the header value on a single line.
         */
        private fun basicAuth(id: String, password: String): String {
            var base64 : String? = null

            val credentials = id + ":" + password
            val bytes = credentials.toByteArray(Charsets.UTF_8)
            try {
                // encodeToString is static, so it is invoked by reflection with a null receiver.
                val cls = Class.forName("android.util.Base64")
                val mtd = cls.getMethod("encodeToString", ByteArray::class.java, Int::class.javaPrimitiveType)
                base64 = mtd.invoke(null, bytes, Base64.NO_WRAP) as String?
            } catch (e: Throwable) {
                // Rethrow the underlying failure instead of its reflection wrapper
                throw e.cause ?: e
            }
            return "Basic " + base64
        }
    }
}
