package fi.op.android.lompsa.page;

import android.view.View;

import fi.op.android.lompsa.widget.LompsaSwitchButton;
import fi.op.android.lompsa.widget.LompsaTextView;

import o.ClickAction;
import o.ViewFinder;

/**
 * @see Pivo2AccountDetailPage
 */
public class Pivo2AccountDetailPage_ViewBinding extends Page_ViewBinding {

    private Pivo2AccountDetailPage target;

    private View headerRightView;

    public Pivo2AccountDetailPage_ViewBinding(Pivo2AccountDetailPage target, View source) {
        super(target, source);

        this.target = target;

        target.mHeaderTitle = ViewFinder.findRequiredViewAsType(source, 2131363675, "field 'mHeaderTitle'", LompsaTextView.class);
        target.accountBalance = ViewFinder.findRequiredViewAsType(source, 2131363657, "field 'accountBalance'", LompsaTextView.class);
        target.accountNumber = ViewFinder.findRequiredViewAsType(source, 2131363658, "field 'accountNumber'", LompsaTextView.class);
        target.modifiableDataTitle =             ViewFinder.findRequiredViewAsType(source, 2131363425, "field 'modifiableDataTitle'", LompsaTextView.class);
        // Untyped lookup, matching the field's plain View type.
        target.modifiableDataDiviver = ViewFinder.findRequiredView(source, 2131363810, "field 'modifiableDataDiviver'");
        target.showMainviewSwitch = ViewFinder.findRequiredViewAsType(source, 2131363132, "field 'showMainviewSwitch'", LompsaSwitchButton.class);
        // This view is bound only for its click handler. It is kept in this binding, not on the
        // target.
        headerRightView = ViewFinder.findRequiredView(source, 2131362822, "method 'onHeaderRightClicked'");
        headerRightView.setOnClickListener(new ClickAction() {
            @Override
            public final void doClick() {
                    target.onHeaderRightClicked(); }
        });
    }
}
