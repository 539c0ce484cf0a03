/*
 * Wires a notifications page's views and click handlers when the binding is built. Two optional
 * text views are looked up and assigned into the page's fields, and two required views get
 * debounced click listeners that forward to page methods, with both view references kept on the
 * binding alongside the target.
 */
package fi.op.android.lompsa.page;

import android.view.View;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PivoNoticationsPage_ViewBinding extends Page_ViewBinding {
    private PivoNoticationsPage target;

    private View headerLeftView;

    private View settingButtonView;

    public PivoNoticationsPage_ViewBinding(PivoNoticationsPage target, View source) {
        super(target, source);
        this.target = target;

        // An optional lookup leaves the field null when the layout has no view with that id,
        // instead of failing.
        target.title = Utils.findOptionalViewAsType(source, R.id.notification_page_title, "field 'title'", LompsaTextView.class);
        target.body = Utils.findOptionalViewAsType(source, R.id.notification_page_body, "field 'body'", LompsaTextView.class);
        View view;
        // A required lookup fails during construction if the id is missing; taps on this left
        // header view call the page's onHeaderRightClicked.
        view = Utils.findRequiredView(source, R.id.page_header_left, "method 'onHeaderRightClicked'");
        headerLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onHeaderRightClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.notification_settings_button, "method 'onSettingButtonClicked'");
        settingButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onSettingButtonClicked();
            }
        });
    }
}
