/*
 * Binds SiirtoStatusPage's views and clicks in its constructor, after the Page_ViewBinding
 * superclass has bound its shared views. The info link and the change-account link are bound both
 * as fields and as click targets, while the header's left view is only a click target for
 * onHeaderLeftClicked. Each required-view lookup throws with the quoted description when an id is
 * missing or the view has the wrong type.
 */
package fi.op.android.lompsa.page;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SiirtoStatusPage_ViewBinding extends Page_ViewBinding {
    private SiirtoStatusPage target;

    /**
     * The clickable views, kept next to the target they call into.
     */
    private View siirtoInfoLinkView;
    private View changeAccountView;
    private View headerLeftView;

    public SiirtoStatusPage_ViewBinding(final SiirtoStatusPage target, View source) {
        super(target, source);
        this.target = target;

        target.mSiirtoInfoWithPhonenumber = Utils.findRequiredViewAsType(source, R.id.siirto_info_with_phonenumber, "field 'mSiirtoInfoWithPhonenumber'", LompsaTextView.class);
        target.mSiirtoInfoAccount = Utils.findRequiredViewAsType(source, R.id.siirto_info_account, "field 'mSiirtoInfoAccount'", LompsaTextView.class);
        // The local view variable is reused for each clickable view: each one is found as a View,
        // cast to its field type and given a listener.
        View view = Utils.findRequiredView(source, R.id.siirto_info_link, "field 'mSiirtoInfoLink' and method 'onSiirtoClicked'");
        target.mSiirtoInfoLink = Utils.castView(view, R.id.siirto_info_link, "field 'mSiirtoInfoLink'", LompsaTextView.class);
        siirtoInfoLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onSiirtoClicked();
            }
        });
        target.mParentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'mParentView'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.siirto_info_change_account, "field 'mChangeAccount' and method 'onSiirtoChangeAccountClicked'");
        target.mChangeAccount = Utils.castView(view, R.id.siirto_info_change_account, "field 'mChangeAccount'", LompsaTextView.class);
        changeAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onSiirtoChangeAccountClicked();
            }
        });
        // HEADER_left must exist in the inflated layout even though no field holds it; if it is
        // missing, this lookup throws.
        view = Utils.findRequiredView(source, R.id.HEADER_left, "method 'onHeaderLeftClicked'");
        headerLeftView = view;
        // The debouncing listener ignores taps that follow each other too quickly, so a fast
        // double tap calls PageNavigator.goBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onHeaderLeftClicked();
            }
        });
    }
}
