/*
 * Binds the views of a GroupPaymentCreationContent layout to its fields and wires four click
 * handlers, in the Butter Knife generated-binding style. The constructor lets
 * PageContent_ViewBinding bind the base fields first, then finds each id under the given root
 * view, checks its type and assigns it to the target. For the four clickable views it adds a
 * DebouncingOnClickListener that calls the matching handler on the target. Those views are also
 * kept in fields of this binding, along with the target.
 */
package fi.op.android.lompsa.page.paymentgroups;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.pagecontent.PageContent_ViewBinding;
import fi.op.android.lompsa.widget.LompsaCurrencyEditTextContainer;
import fi.op.android.lompsa.widget.LompsaEditText;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaSwipeButton;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.LompsaVKB;


import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class GroupPaymentCreationContent_ViewBinding extends PageContent_ViewBinding {
    /**
     * The content whose fields this binding filled.
     */
    private GroupPaymentCreationContent target;
    /**
     * These four fields keep the views that got click listeners from this binding.
     */
    private View viewImageParent;
    private View viewMessage;
    private View viewPaymentSharesEdit;
    private View viewPaymentAmountDelete;

    /**
     * Butter Knife's findRequiredView throws IllegalStateException, naming the id and the quoted
     * description, when the id is absent, and castView throws when the type differs, so the layout
     * must hold every id used here.
     */
    public GroupPaymentCreationContent_ViewBinding(final GroupPaymentCreationContent groupPaymentCreationContent, View view) {
        // Java requires super to run first; it binds the fields inherited from the base content.
        super(groupPaymentCreationContent, view);
        this.target = groupPaymentCreationContent;
        groupPaymentCreationContent.mPaymentInfoContainer = Utils.findRequiredViewAsType(view, R.id.paymentInfoContainer, "field 'mPaymentInfoContainer'", ConstraintLayout.class);
        groupPaymentCreationContent.mLompsaVKB = Utils.findRequiredViewAsType(view, R.id.vkb, "field 'mLompsaVKB'", LompsaVKB.class);
        groupPaymentCreationContent.mKeyboardContainer = Utils.findRequiredViewAsType(view, R.id.vkbContainer, "field 'mKeyboardContainer'", ConstraintLayout.class);
        groupPaymentCreationContent.lompsaCurrencyEditTextContainer = Utils.findRequiredViewAsType(view, R.id.keyboardText, "field 'lompsaCurrencyEditTextContainer'", LompsaCurrencyEditTextContainer.class);
        // The description names both a field and a method because this view is stored and also
        // clicked; the text only appears in the error message.
        View imageParent = Utils.findRequiredView(view, R.id.imageParent, "field 'mImageParent' and method 'onPaymentImageClicked'");
        groupPaymentCreationContent.mImageParent = Utils.castView(imageParent, R.id.imageParent, "field 'mImageParent'", ConstraintLayout.class);
        this.viewImageParent = imageParent;
        // DebouncingOnClickListener ignores further clicks, across all its instances, until a
        // re-enable posted to the main thread runs, so a quick double tap calls the handler once.
        imageParent.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Reaches the target through the final constructor parameter captured by the
                // listener.
                groupPaymentCreationContent.onPaymentImageClicked();
            }
        });
        groupPaymentCreationContent.mInfoImage = Utils.findRequiredViewAsType(view, R.id.takeImageInfo, "field 'mInfoImage'", LompsaTextView.class);
        groupPaymentCreationContent.mImage = Utils.findRequiredViewAsType(view, R.id.image, "field 'mImage'", LompsaImageView.class);
        // The message text view doubles as a tap target, separate from mMessageEditView below.
        View messageView = Utils.findRequiredView(view, R.id.messageView, "field 'mMessageView' and method 'onMessageClicked'");
        groupPaymentCreationContent.mMessageView = Utils.castView(messageView, R.id.messageView, "field 'mMessageView'", LompsaTextView.class);
        this.viewMessage = messageView;
        messageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                groupPaymentCreationContent.onMessageClicked();
            }
        });
        groupPaymentCreationContent.mMessageEditView = Utils.findRequiredViewAsType(view, R.id.messageEditView, "field 'mMessageEditView'", LompsaEditText.class);
        groupPaymentCreationContent.mLompsaSwipeButton = Utils.findRequiredViewAsType(view, R.id.swipe_button, "field 'mLompsaSwipeButton'", LompsaSwipeButton.class);
        groupPaymentCreationContent.mPaymentMethod = Utils.findRequiredViewAsType(view, R.id.paymentMethod, "field 'mPaymentMethod'", ConstraintLayout.class);
        groupPaymentCreationContent.mSharePerPerson = Utils.findRequiredViewAsType(view, R.id.lompsaTextViewShare, "field 'mSharePerPerson'", LompsaTextView.class);
        groupPaymentCreationContent.mGroupMembersList = Utils.findRequiredViewAsType(view, R.id.groupMembersList, "field 'mGroupMembersList'", RecyclerView.class);
        groupPaymentCreationContent.mPaymentOption = Utils.findRequiredViewAsType(view, R.id.lompsaPaymentOption, "field 'mPaymentOption'", LompsaTextView.class);
        // The edit icon is stored as mPaymentSharesEdit and also opens share editing.
        View paymentSharesEdit = Utils.findRequiredView(view, R.id.lompsaEditPaymentGroupIcon, "field 'mPaymentSharesEdit' and method 'onPaymentEditSharesClicked'");
        groupPaymentCreationContent.mPaymentSharesEdit = Utils.castView(paymentSharesEdit, R.id.lompsaEditPaymentGroupIcon, "field 'mPaymentSharesEdit'", LompsaImageView.class);
        this.viewPaymentSharesEdit = paymentSharesEdit;
        paymentSharesEdit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                groupPaymentCreationContent.onPaymentEditSharesClicked();
            }
        });
        // This view is bound only for its click handler; no field on the target receives it, so
        // this binding holds the only reference here.
        View paymentAmountDelete = Utils.findRequiredView(view, R.id.removeImageView, "method 'onPaymentAmountDeleteClicked'");
        this.viewPaymentAmountDelete = paymentAmountDelete;
        paymentAmountDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each of the four handlers runs on the target itself, so its methods must be
                // callable from this package.
                groupPaymentCreationContent.onPaymentAmountDeleteClicked();
            }
        });
    }
}
