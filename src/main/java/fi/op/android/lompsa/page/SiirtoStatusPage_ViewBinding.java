package fi.op.android.lompsa.page;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaTextView;

import common.ViewFinder;
import common.OnClickAction;

/**
 * Assigns the required views of SiirtoStatusPage to its fields. It wires the info link to
 * onSiirtoClicked, change account to onSiirtoChangeAccountClicked and header_left to
 * onHeaderLeftClicked.
 */
public class SiirtoStatusPage_ViewBinding extends Page_ViewBinding {
    private SiirtoStatusPage target;

    private View siirtoInfoLinkView;
    private View changeAccountView;
    private View headerLeftView;

    public SiirtoStatusPage_ViewBinding(final SiirtoStatusPage target, View source) {
        super(target, source);
        this.target = target;

        target.mSiirtoInfoWithPhonenumber = ViewFinder.findRequiredViewAsType(source, R.id.siirto_info_with_phonenumber, "field 'mSiirtoInfoWithPhonenumber'", LompsaTextView.class);
        target.mSiirtoInfoAccount = ViewFinder.findRequiredViewAsType(source, R.id.siirto_info_account, "field 'mSiirtoInfoAccount'", LompsaTextView.class);
        // The local view is reused for each clickable lookup, so each result is stored in its own
        // field before it is reassigned.
        View view = ViewFinder.findRequiredView(source, R.id.siirto_info_link, "field 'mSiirtoInfoLink' and method 'onSiirtoClicked'");
        target.mSiirtoInfoLink = ViewFinder.castView(view, R.id.siirto_info_link, "field 'mSiirtoInfoLink'", LompsaTextView.class);
        siirtoInfoLinkView = view;
        view.setOnClickListener(new OnClickAction() {
            @Override
            public final void doClick() {
                target.onSiirtoClicked();
            }
        });
        target.mParentView = ViewFinder.findRequiredViewAsType(source, R.id.parent_view, "field 'mParentView'", ConstraintLayout.class);
        view = ViewFinder.findRequiredView(source, R.id.siirto_info_change_account, "field 'mChangeAccount' and method 'onSiirtoChangeAccountClicked'");
        target.mChangeAccount = ViewFinder.castView(view, R.id.siirto_info_change_account, "field 'mChangeAccount'", LompsaTextView.class);
        changeAccountView = view;
        view.setOnClickListener(new OnClickAction() {
            @Override
            public final void doClick() {
                target.onSiirtoChangeAccountClicked();
            }
        });
        // header_left gets no field, only a click handler.
        view = ViewFinder.findRequiredView(source, R.id.header_left, "method 'onHeaderLeftClicked'");
        headerLeftView = view;
        view.setOnClickListener(new OnClickAction() {
            @Override
            public final void doClick() {
                target.onHeaderLeftClicked();
            }
        });
    }
}
