/*
 * Connects a PaymentSettingsCardsPage to its inflated layout. After the Page_ViewBinding
 * constructor handles the shared parts, each required view is found in source by resource id and
 * stored in the page's field. A header view gets a debounced click listener that calls the page's
 * onHeaderRightClicked.
 */
package fi.op.android.lompsa.page;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * @see PaymentSettingsCardsPage
 */
public class PaymentSettingsCardsPage_ViewBinding extends Page_ViewBinding {

    private PaymentSettingsCardsPage target;

    private View headerRightView;

    public PaymentSettingsCardsPage_ViewBinding(PaymentSettingsCardsPage target, View source) {
        super(target, source);

        this.target = target;

        target.mCardsRecyclerView = Utils.findRequiredViewAsType(source, 2131362110, "field 'mCardsRecyclerView'", RecyclerView.class);
        target.mPaymentOptionsCardsParentView =             Utils.findRequiredViewAsType(source, 2131362296, "field 'mPaymentOptionsCardsParentView'", ConstraintLayout.class);
        // This view is not given to the page; the binding keeps it here just to attach the click
        // listener below.
        headerRightView = Utils.findRequiredView(source, 2131362822, "method 'onHeaderRightClicked'");
        headerRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                    target.onHeaderRightClicked(); }
        });
    }
}
