package fi.op.android.lompsa.page;

import android.view.View;

import fi.op.android.lompsa.R;

import core.DebouncingClickListener;
import core.ViewBindingUtils;

/**
 * Only the header-right click is bound here. The page finds its view pager itself in
 * onViewCreated.
 */
public class ApplyLimiittiPage_ViewBinding extends Page_ViewBinding {
    private ApplyLimiittiPage target;

    private View headerRightView;

    public ApplyLimiittiPage_ViewBinding(final ApplyLimiittiPage target, View source) {
        super(target, source);

        this.target = target;

        View view = ViewBindingUtils.findRequiredView(source, R.id.header_navi_right, "method 'onHeaderRightClicked'");
        headerRightView = view;
        headerRightView.setOnClickListener(new DebouncingClickListener() {
            @Override
            public final void doClick() {
                target.onHeaderRightClicked();
            }
        });
    }
}
