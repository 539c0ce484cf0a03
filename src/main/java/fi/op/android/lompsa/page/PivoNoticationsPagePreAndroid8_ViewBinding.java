/*
 * Connects the notifications page to its inflated layout: it assigns the page's title, body,
 * button and channel list fields and wires the button and the header's right view to the page's
 * click methods. The superclass binds the base page's views first, so this constructor can rely on
 * them being set. Butter Knife's required-view lookups throw if an id is missing or the view has
 * the wrong type, so a layout mismatch fails here and not later in the page. Both click listeners
 * are DebouncingOnClickListener instances, which suppress rapid repeated taps.
 */
package fi.op.android.lompsa.page;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PivoNoticationsPagePreAndroid8_ViewBinding extends Page_ViewBinding {
    private PivoNoticationsPagePreAndroid8 target;
    /**
     * Views that carry click listeners are kept alongside the target page.
     */
    private View buttonView;
    private View headerRightView;

    public PivoNoticationsPagePreAndroid8_ViewBinding(final PivoNoticationsPagePreAndroid8 pivoNoticationsPagePreAndroid8, View view) {
        super(pivoNoticationsPagePreAndroid8, view);
        this.target = pivoNoticationsPagePreAndroid8;
        pivoNoticationsPagePreAndroid8.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", LompsaTextView.class);
        pivoNoticationsPagePreAndroid8.body = Utils.findRequiredViewAsType(view, R.id.body, "field 'body'", LompsaTextView.class);
        // The button is looked up once and used as both the field and the click target; the
        // description names both for the lookup's error message.
        View view1 = Utils.findRequiredView(view, R.id.button, "field 'button' and method 'onSettingButtonClicked'");
        pivoNoticationsPagePreAndroid8.button = Utils.castView(view1, R.id.button, "field 'button'", Button.class);
        this.buttonView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                pivoNoticationsPagePreAndroid8.onSettingButtonClicked();
            }
        });
        pivoNoticationsPagePreAndroid8.notitificationChannelsList = Utils.findRequiredViewAsType(view, R.id.notitification_channels_list, "field 'notitificationChannelsList'", RecyclerView.class);
        // The header's right view is only a click target, so it is never stored on the page.
        View view2 = Utils.findRequiredView(view, R.id.headerRight, "method 'onHeaderRightClicked'");
        this.headerRightView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                pivoNoticationsPagePreAndroid8.onHeaderRightClicked();
            }
        });
    }
}
