/*
 * Binds the content's view fields from the root view through ButterKnife's findRequiredViewAsType,
 * which looks up each id and casts the view to the expected class, throwing with the quoted field
 * description when a view is missing or of another type. The superclass constructor runs first so
 * the base content's own fields are bound before these.
 */
package fi.op.android.lompsa.page.modifyFavorites;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.pagecontent.PageContent_ViewBinding;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaScrollView;
import fi.op.android.lompsa.widget.payment.ContactSearchBox;
import fi.op.android.lompsa.widget.payment.PaymentContactSelector2;

import butterknife.internal.Utils;

public final class ModifyFavoritesSelectionContent_ViewBinding extends PageContent_ViewBinding {
    /**
     * Keeps the content whose fields this binder filled.
     */
    private ModifyFavoritesSelectionContent target;

    /**
     * All ten fields are assigned here, so every view must exist in the inflated layout or
     * construction fails on the first one missing.
     */
    public ModifyFavoritesSelectionContent_ViewBinding(ModifyFavoritesSelectionContent content, View view) {
        super(content, view);
        this.target = content;
        // Each id matches the @BindView annotation on the same field in the content; changing one
        // without the other breaks the lookup for that field.
        content.contactSearchBox = Utils.findRequiredViewAsType(view, 2131363118, "field 'contactSearchBox'", ContactSearchBox.class);
        content.paymentContactSelector = Utils.findRequiredViewAsType(view, 2131363119, "field 'paymentContactSelector'", PaymentContactSelector2.class);
        content.useNumberButton = Utils.findRequiredViewAsType(view, 2131362050, "field 'useNumberButton'", Button.class);
        content.mPaymentFlowEditor = Utils.findRequiredViewAsType(view, 2131362279, "field 'mPaymentFlowEditor'", ConstraintLayout.class);
        content.mBillSplitContacts = Utils.findRequiredViewAsType(view, 2131363200, "field 'mBillSplitContacts'", RecyclerView.class);
        content.mBillSplitContinue = Utils.findRequiredViewAsType(view, 2131362208, "field 'mBillSplitContinue'", ConstraintLayout.class);
        content.lompsaScrollView = Utils.findRequiredViewAsType(view, 2131363334, "field 'lompsaScrollView'", LompsaScrollView.class);
        content.mContactsPermission = Utils.findRequiredViewAsType(view, 2131362225, "field 'mContactsPermission'", ConstraintLayout.class);
        content.mContactsFrame = Utils.findRequiredViewAsType(view, 2131362544, "field 'mContactsFrame'", FrameLayout.class);
        content.mContinueButton = Utils.findRequiredViewAsType(view, 2131361913, "field 'mContinueButton'", LompsaDefaultButton.class);
    }
}
