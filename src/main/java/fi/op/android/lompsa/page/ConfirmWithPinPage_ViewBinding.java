/*
 * Binds a ConfirmWithPinPage after the base Page binding. It stores the PIN keyboard, the top
 * container and the title in the page's fields, and forwards debounced clicks on the right header
 * item to onHeaderRightClicked. Every lookup is required, so all four ids must exist in the page's
 * layout or construction fails.
 */
package fi.op.android.lompsa.page;

import android.view.View;
import android.widget.FrameLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.LompsaVKB;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConfirmWithPinPage_ViewBinding extends Page_ViewBinding {
    private ConfirmWithPinPage target;

    private View headerRightView;

    public ConfirmWithPinPage_ViewBinding(final ConfirmWithPinPage target, View source) {
        super(target, source);

        this.target = target;

        target.mLompsaVKB = Utils.findRequiredViewAsType(source, R.id.vkb_pin_input, "field 'mLompsaVKB'", LompsaVKB.class);
        target.mPinInputPageTopContainer = Utils.findRequiredViewAsType(source, R.id.pin_input_page_top_container, "field 'mPinInputPageTopContainer'", FrameLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.pin_input_page_top_title, "field 'mTitle'", LompsaTextView.class);
        // The header item is bound only for its click; the page keeps no field for it.
        View view = Utils.findRequiredView(source, R.id.header_navi_right, "method 'onHeaderRightClicked'");
        headerRightView = view;
        headerRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onHeaderRightClicked();
            }
        });
    }
}
