/*
 * Shows an HTML document inside a WebView and offers an optional share action. onViewCreated sets
 * up the header and starts the HtmlLoader on a background executor with the URL from the page
 * arguments; the loader then calls onLoaded or onLoadFailed, which either render the text or show
 * an error dialog that navigates back. The loaded text is kept in content so the share button can
 * send it. The back button, the left header and onClose all cancel the loader before going on.
 */
package fi.op.android.lompsa.page;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaScrollView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;

import common.HtmlLoader;
import fi.op.android.lompsa.util.LocalizationUtil;
import o.Layout;
import common.PageNavigator;
import common.TaskExecutors;
import util.StringUtils;

@Layout(R.layout.page_readmore)
public class PivoReadMorePage extends Page implements HtmlLoader.Callback {
    @BindView(R.id.terms_webview)
    protected WebView mWebView;
    @BindView(R.id.terms_webview_wrapper)
    protected LompsaScrollView mTermsWebView;
    @BindView(R.id.page_title)
    protected LompsaTextView mTitle;
    @BindView(R.id.page_header_right)
    protected LompsaImageView mHeaderRight;

    /**
     * Created with this page as its callback and started only from onViewCreated.
     */
    private HtmlLoader logger = new HtmlLoader(this);
    /**
     * Stays empty until onLoaded runs, so a share before then sends empty text.
     */
    private String content = "";

    public PivoReadMorePage(final Context context) {
        super(context);
    }

    public PivoReadMorePage(final Context context, final Bundle args) {
        super(context, args);
    }
    @Override
    public final boolean showsNavigationBar() {
        return false;
    }

    @Override
    protected final ScrollDirection getScrollDirection() {
        return ScrollDirection.RIGHT_TO_LEFT;
    }

    @Override
    protected final void onViewCreated(final View view) {
        super.onViewCreated(view);
        setScrollLocked(true);
        // The title is lowercased with the current locale and then passed to
        // StringUtils.capitalizeFirst.
        mTitle.setText(String.valueOf(StringUtils.capitalizeFirst(getArguments().getString("page_title").toLowerCase(LocalizationUtil.getCurrentLocale()))));
        // INVISIBLE rather than GONE keeps the header's layout space when sharing is off.
        mHeaderRight.setVisibility(getArguments().getBoolean("share_option") ? View.VISIBLE : View.INVISIBLE);
        // The loader stays up until onLoaded or the error dialog hides it.
        showLoader();
        logger.executeOnExecutor(TaskExecutors.background(), getArguments().getString("tos_url"));
    }
    @OnClick(R.id.page_header_left)
    protected void onHeaderLeftClicked() {
        // Stops the background load before leaving the page.
        logger.cancel();
        PageNavigator.goBack();
    }

    @Override
    public final boolean onBackPressed() {
        logger.cancel();
        PageNavigator.goBack();
        // Returning true tells the caller the back press was handled here.
        return true;
    }

    @Override
    public final void onClose() {
        logger.cancel();
        super.onClose();
    }

    @Override
    public final void onLoaded(final String data) {
        content = data;
        hideLoader();
        // An empty or null result is handled like a failed load: error dialog, then back.
        if (TextUtils.isEmpty(content)) {
            showErrorDialog();
            return;
        }
        // A transparent background lets the wrapper's background show through.
        mWebView.setBackgroundColor(0);
        // Uri.encode percent-escapes characters such as '#' and '%', which loadData would
        // otherwise read as URL syntax and cut the document short.
        mWebView.loadData(Uri.encode(content), "text/html; charset=utf-8", "utf-8");
        // The wrapper is shown only once there is content to display.
        mTermsWebView.setVisibility(View.VISIBLE);
    }

    private void showErrorDialog() {
        hideLoader();
        PDialog.Builder builder = PDialog.builder(getContext());
        // Builder fields are set directly before show(); accepting the dialog goes back, so a
        // failed load leaves this page.
        builder.title = builder.context.getString(R.string.generic_error_title);
        builder.body = builder.context.getString(R.string.error_no_connection_body);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PageNavigator.goBack();
            }
        };
        builder.acceptText = builder.context.getString(R.string.common_ok);
        builder.acceptListener = listener;
        builder.show();
    }

    @Override
    public final void onLoadFailed() {
        showErrorDialog();
    }

    @OnClick(R.id.page_header_right)
    protected void onHeaderRightClicked() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Html.fromHtml turns the markup into styled text; from API 24 the mode flag is required,
        // older versions use the one-argument form.
        sendIntent.putExtra(Intent.EXTRA_TEXT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(content));
        sendIntent.setType("text/html");
        try {
            // If no app can handle the send intent, the exception is swallowed and nothing
            // happens.
            getContext().startActivity(sendIntent);
        } catch (ActivityNotFoundException exception) {
        }
    }

    @Override
    protected final PageTitle createTitle(final Context context) {
        // No separate title object; the layout's own page_title view shows the title.
        return null;
    }
}
