/*
 * Binds the read-more page's views and header clicks when constructed. Three optional views fill
 * the page's fields, while the two header views are required and get debounced listeners that
 * forward to the page's click handlers. The clicked views are kept on the binding together with
 * the target.
 */
package fi.op.android.lompsa.page;

import android.view.View;
import android.webkit.WebView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaScrollView;
import fi.op.android.lompsa.widget.LompsaTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PivoReadMorePage_ViewBinding extends Page_ViewBinding {
    private PivoReadMorePage target;

    private View headerRightView;

    private View headerLeftView;

    public PivoReadMorePage_ViewBinding(final PivoReadMorePage target, View source) {
        super(target, source);

        this.target = target;

        // Optional lookups assign null when the layout lacks the id, so these page fields may be
        // null.
        target.mWebView = Utils.findOptionalViewAsType(source, R.id.terms_webview, "field 'mWebView'", WebView.class);
        target.mTermsWebView = Utils.findOptionalViewAsType(source, R.id.terms_webview_wrapper, "field 'mTermsWebView'", LompsaScrollView.class);
        target.mTitle = Utils.findOptionalViewAsType(source, R.id.page_title, "field 'mTitle'", LompsaTextView.class);
        View view;
        // One required lookup serves both the mHeaderRight field and the share click, so a missing
        // id fails here rather than leaving the field null.
        view = Utils.findRequiredView(source, R.id.page_header_right, "field 'mHeaderRight' and method 'onHeaderRightClicked'");
        // castView checks that the found view is a LompsaImageView and fails with the given
        // description otherwise.
        target.mHeaderRight = Utils.castView(view, R.id.page_header_right, "field 'mHeaderRight'", LompsaImageView.class);
        headerRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHeaderRightClicked();
            }
        });
        // The left header view is required as well; its clicks run onHeaderLeftClicked, which
        // cancels the load and goes back.
        view = Utils.findRequiredView(source, R.id.page_header_left, "method 'onHeaderLeftClicked'");
        headerLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHeaderLeftClicked();
            }
        });
    }
}
