/*
 * Connects a Pivo2AccountDetailPage to its inflated layout after Page_ViewBinding's constructor
 * runs. The title, balance, account number, settings title, divider and main-view switch are each
 * found in source by resource id and assigned to the page's fields. A header view gets a debounced
 * click listener that calls onHeaderRightClicked.
 */
package fi.op.android.lompsa.page;

import android.view.View;

import fi.op.android.lompsa.widget.LompsaSwitchButton;
import fi.op.android.lompsa.widget.LompsaTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * @see Pivo2AccountDetailPage
 */
public class Pivo2AccountDetailPage_ViewBinding extends Page_ViewBinding {

    private Pivo2AccountDetailPage target;

    private View headerRightView;

    public Pivo2AccountDetailPage_ViewBinding(Pivo2AccountDetailPage target, View source) {
        super(target, source);

        this.target = target;

        target.mHeaderTitle = Utils.findRequiredViewAsType(source, 2131363675, "field 'mHeaderTitle'", LompsaTextView.class);
        target.accountBalance = Utils.findRequiredViewAsType(source, 2131363657, "field 'accountBalance'", LompsaTextView.class);
        target.accountNumber = Utils.findRequiredViewAsType(source, 2131363658, "field 'accountNumber'", LompsaTextView.class);
        target.modifiableDataTitle =             Utils.findRequiredViewAsType(source, 2131363425, "field 'modifiableDataTitle'", LompsaTextView.class);
        // Fetched without a type cast because the divider field is declared as a plain View.
        target.modifiableDataDiviver = Utils.findRequiredView(source, 2131363810, "field 'modifiableDataDiviver'");
        target.showMainviewSwitch = Utils.findRequiredViewAsType(source, 2131363132, "field 'showMainviewSwitch'", LompsaSwitchButton.class);
        // Not stored on the page; the binding keeps this view just to attach the listener, and
        // each debounced tap calls onHeaderRightClicked, which navigates back.
        headerRightView = Utils.findRequiredView(source, 2131362822, "method 'onHeaderRightClicked'");
        headerRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                    target.onHeaderRightClicked(); }
        });
    }
}
