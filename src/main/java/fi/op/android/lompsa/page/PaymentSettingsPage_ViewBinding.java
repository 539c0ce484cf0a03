/*
 * Connects a PaymentSettingsPage to its inflated layout once Page_ViewBinding's constructor has
 * run. Each required view is found in source by resource id, cast to the field's type and assigned
 * to the page, so mCardsList, mButton, the header views and the rest are set when this constructor
 * returns. Two views also get debounced click listeners, one forwarding to the page's continue
 * handler and one to its header-left handler.
 */
package fi.op.android.lompsa.page;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.widget.LompsaTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * @see PaymentSettingsPage
 */
public class PaymentSettingsPage_ViewBinding extends Page_ViewBinding {

    private PaymentSettingsPage target;

    private View continueButtonView;

    private View headerLeftView;

    public PaymentSettingsPage_ViewBinding(final PaymentSettingsPage target, View source) {
        super(target, source);

        this.target = target;

        target.mCardsList = Utils.findRequiredViewAsType(source, 2131363224, "field 'mCardsList'", RecyclerView.class);
        target.mPageRoot = Utils.findRequiredViewAsType(source, 2131362298, "field 'mPageRoot'", ConstraintLayout.class);
        // One lookup serves two bindings: the same view becomes the mButton field and also carries
        // the continue click, so the id must resolve to a Button or the cast below fails.
        continueButtonView = Utils.findRequiredView(source, 2131361989, "field 'mButton' and method 'onPaymentOptionsContinueClicked'");
        target.mButton = Utils.castView(continueButtonView, 2131361989, "field 'mButton'", Button.class);
        // DebouncingOnClickListener ignores taps that come right after another bound click, so a
        // quick double tap reaches onPaymentOptionsContinueClicked once.
        continueButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                    target.onPaymentOptionsContinueClicked(); }
        });
        target.mButtonBg = Utils.findRequiredViewAsType(source, 2131362808, "field 'mButtonBg'", ConstraintLayout.class);
        target.mSiirtoGuidance =             Utils.findRequiredViewAsType(source, 2131363643, "field 'mSiirtoGuidance'", LompsaTextView.class);
        target.mAccountInfo = Utils.findRequiredViewAsType(source, 2131363639, "field 'mAccountInfo'", LompsaTextView.class);
        target.mHeader = Utils.findRequiredViewAsType(source, 2131363181, "field 'mHeader'", RelativeLayout.class);
        target.mHeaderText = Utils.findRequiredViewAsType(source, 2131363642, "field 'mHeaderText'", LompsaTextView.class);
        target.mAccount = Utils.findRequiredViewAsType(source, 2131362189, "field 'mAccount'", ConstraintLayout.class);
        target.mPaymentSettings =             Utils.findRequiredViewAsType(source, 2131362971, "field 'mPaymentSettings'", LinearLayout.class);
        // The header left view is not stored on the page; a debounced tap on it calls
        // onHeaderLeftClicked.
        headerLeftView = Utils.findRequiredView(source, 2131362809, "method 'onHeaderLeftClicked'");
        headerLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                    target.onHeaderLeftClicked(); }
        });
    }
}
