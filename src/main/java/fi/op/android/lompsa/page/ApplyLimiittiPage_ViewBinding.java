/*
 * Forwards clicks on the right header item of ApplyLimiittiPage to onHeaderRightClicked through
 * ButterKnife's debouncing listener, after the base Page binding. No field is bound, and a layout
 * without the header item fails in the required-view lookup.
 */
package fi.op.android.lompsa.page;

import android.view.View;

import fi.op.android.lompsa.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApplyLimiittiPage_ViewBinding extends Page_ViewBinding {
    private ApplyLimiittiPage target;

    private View headerRightView;

    public ApplyLimiittiPage_ViewBinding(final ApplyLimiittiPage target, View source) {
        super(target, source);

        this.target = target;

        View view = Utils.findRequiredView(source, R.id.header_navi_right, "method 'onHeaderRightClicked'");
        headerRightView = view;
        headerRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onHeaderRightClicked();
            }
        });
    }
}
