/*
 * Binds an AirshipMessagePage after the base Page binding. It looks up the web view container, the
 * left header icon and the header title in the source view and stores them in the page's fields.
 * Clicks on the left header icon are forwarded to onCloseClicked. Each lookup uses ButterKnife's
 * required-view helpers, so a layout without one of these ids fails here instead of leaving a
 * field null.
 */
package fi.op.android.lompsa.page;

import android.view.View;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.LompsaWebViewContainer;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AirshipMessagePage_ViewBinding extends Page_ViewBinding {
    private AirshipMessagePage target;

    private View headerIconView;

    public AirshipMessagePage_ViewBinding(final AirshipMessagePage target, View source) {
        super(target, source);

        this.target = target;

        target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.airship_message_page_webview_container, "field 'mWebViewContainer'", LompsaWebViewContainer.class);
        View view = Utils.findRequiredView(source, R.id.header_navi_left, "field 'mHeaderIcon' and method 'onCloseClicked'");
        target.mHeaderIcon = Utils.castView(view, R.id.header_navi_left, "field 'mHeaderIcon'", LompsaImageView.class);
        // The icon view is kept in the binding as well as being cast into the page's field, and
        // the click listener is attached through it.
        headerIconView = view;
        // ButterKnife's debouncing listener handles only the first of clicks that arrive together,
        // so a quick double tap closes once.
        headerIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onCloseClicked();
            }
        });
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", LompsaTextView.class);
    }
}
