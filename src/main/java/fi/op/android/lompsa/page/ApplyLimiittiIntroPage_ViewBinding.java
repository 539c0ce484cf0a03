package fi.op.android.lompsa.page;

import android.view.View;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaDefaultButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds mButton to btn_default with its click to onButtonClicked. The header-right view gets only
 * a click binding to onHeaderRightClicked and no field.
 */
public class ApplyLimiittiIntroPage_ViewBinding extends Page_ViewBinding {
    private ApplyLimiittiIntroPage target;

    private View buttonView;
    private View headerRightView;

    public ApplyLimiittiIntroPage_ViewBinding(final ApplyLimiittiIntroPage target, View source) {
        super(target, source);

        this.target = target;

        View view = Utils.findRequiredView(source, R.id.btn_default, "field 'mButton' and method 'onButtonClicked'");
        target.mButton = Utils.castView(view, R.id.btn_default, "field 'mButton'", LompsaDefaultButton.class);
        buttonView = view;
        buttonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onButtonClicked();
            }
        });
        // view is reassigned here, but only headerRightView is used afterwards.
        headerRightView = view = Utils.findRequiredView(source, R.id.header_navi_right, "method 'onHeaderRightClicked'");
        headerRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onHeaderRightClicked();
            }
        });
    }
}
