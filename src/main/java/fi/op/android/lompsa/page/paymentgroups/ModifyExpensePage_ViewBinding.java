package fi.op.android.lompsa.page.paymentgroups;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page_ViewBinding;
import fi.op.android.lompsa.widget.LompsaCurrencyEditTextContainer;
import fi.op.android.lompsa.widget.LompsaDefaultButton;


/**
 * Binds ModifyExpensePage's fields and five click handlers to views in source; each handler only
 * forwards the click to the matching target method.
 */
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModifyExpensePage_ViewBinding extends Page_ViewBinding {
    private ModifyExpensePage target;

    private View view2131361920;

    private View view2131361928;

    private View view2131361963;

    private View view2131361964;

    private View view2131362775;

    public ModifyExpensePage_ViewBinding(ModifyExpensePage target, View source) {
        super(target, source);
        this.target = target;

        target.mRoot = Utils.findRequiredViewAsType(source, R.id.modify_expense_layout, "field 'mRoot'", ConstraintLayout.class);
        target.mCancelParent = Utils.findRequiredViewAsType(source, R.id.cancel_changes_parent, "field 'mCancelParent'", ConstraintLayout.class);
        target.mAmountText =
                Utils.findRequiredViewAsType(source, R.id.modify_expense_amount, "field 'mAmountText'", LompsaCurrencyEditTextContainer.class);
        target.mExpenseMemberList =
                Utils.findRequiredViewAsType(source, R.id.expense_members, "field 'mExpenseMemberList'", RecyclerView.class);
        View view;
        // Save is both a field and a click target, so it is found once and cast to
        // LompsaDefaultButton only for the field assignment.
        view = Utils.findRequiredView(source, R.id.save_button, "field 'mSaveButton' and method 'onSaveChangesClicked'");
        target.mSaveButton = Utils.castView(view, R.id.save_button, "field 'mSaveButton'", LompsaDefaultButton.class);
        // Each clicked view is kept in its own field, named after its id, so the binding holds a
        // reference to every view it put a listener on.
        view2131361964 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveChangesClicked();
            }
        });
        target.mSaveButtonParent = Utils.findRequiredViewAsType(source, R.id.save_button_parent, "field 'mSaveButtonParent'", ConstraintLayout.class);
        // Cancel, continue, close and cancel-changes have no target field; they are bound only for
        // their click methods.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClicked'");
        view2131361920 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onContinueClick'");
        view2131361928 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClicked'");
        view2131362775 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked();
            }
        });
        // Distinct from btn_cancel: this view calls onCancelChangesClicked, the other calls
        // onCancelClicked.
        view = Utils.findRequiredView(source, R.id.cancel_changes_button, "method 'onCancelChangesClicked'");
        view2131361963 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelChangesClicked();
            }
        });
    }
}
