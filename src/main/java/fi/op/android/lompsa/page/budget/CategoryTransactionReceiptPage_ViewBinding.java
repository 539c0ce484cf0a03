/*
 * Connects the receipt page's @BindView fields and @OnClick methods to an inflated layout through
 * ButterKnife's Utils lookups. Each view is found by id and cast to its field's type, and a
 * missing id or wrong type throws with the quoted field description. The five clickable views also
 * get DebouncingOnClickListener instances that forward to the page's handlers, and each is kept in
 * a field of its own.
 */
package fi.op.android.lompsa.page.budget;

import android.view.View;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page_ViewBinding;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class CategoryTransactionReceiptPage_ViewBinding extends Page_ViewBinding {
    /**
     * This is the page whose fields and click handlers are wired up here.
     */
    private CategoryTransactionReceiptPage target;

    /**
     * These hold the five views that received click listeners from this binding.
     */
    private View headerPrevView;
    private View closeDownView;
    private View splitView;
    private View addToGroupView;
    private View categoryView;

    public CategoryTransactionReceiptPage_ViewBinding(final CategoryTransactionReceiptPage target, View source) {
        // The base page's bindings are applied before this page's own.
        super(target, source);

        this.target = target;

        // The description string names the field in the exception thrown when the view is missing
        // or has another type.
        target.mTransactionIcon = Utils.findRequiredViewAsType(source, R.id.transaction_receipt_image, "field 'mTransactionIcon'", LompsaImageView.class);
        target.mTransactionIconText = Utils.findRequiredViewAsType(source, R.id.transaction_receipt_image_text, "field 'mTransactionIconText'", LompsaTextView.class);
        target.mTransactionAmount = Utils.findRequiredViewAsType(source, R.id.transaction_receipt_amount, "field 'mTransactionAmount'", LompsaTextView.class);
        target.mTransactionReceiver = Utils.findRequiredViewAsType(source, R.id.transaction_receipt_text, "field 'mTransactionReceiver'", LompsaTextView.class);
        target.mTransactionTimestamp = Utils.findRequiredViewAsType(source, R.id.transaction_receipt_timestamp, "field 'mTransactionTimestamp'", LompsaTextView.class);

        // Clickable views are found once and then cast, so the same view backs both the field and
        // the listener.
        View view = Utils.findRequiredView(source, R.id.category_header_prev, "field 'mHeaderPrev' and method 'onBackClicked'");
        target.mHeaderPrev = Utils.castView(view, R.id.category_header_prev, "field 'mHeaderPrev'", LompsaImageView.class);
        headerPrevView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap from
        // running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });

        target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.category_header_text, "field 'mHeaderText'", LompsaTextView.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.category_header_layout, "field 'mHeader'", ConstraintLayout.class);
        target.mSpace = Utils.findRequiredViewAsType(source, R.id.space, "field 'mSpace'", Space.class);

        view = Utils.findRequiredView(source, R.id.category_header_close, "field 'mCloseDown' and method 'onCloseClicked'");
        target.mCloseDown = Utils.castView(view, R.id.category_header_close, "field 'mCloseDown'", LompsaImageView.class);
        closeDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked();
            }
        });

        target.mArchiveId = Utils.findRequiredViewAsType(source, R.id.transaction_receipt_archive_id, "field 'mArchiveId'", LompsaTextView.class);

        // The split and add-to-group buttons always get listeners here, even though updateViews
        // may hide them for received payments.
        view = Utils.findRequiredView(source, R.id.widget_page_details_split, "field 'mButtonSplit' and method 'onSplitClicked'");
        target.mButtonSplit = Utils.castView(view, R.id.widget_page_details_split, "field 'mButtonSplit'", ConstraintLayout.class);
        splitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSplitClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.widget_page_details_add_to_group, "field 'mButtonAddToGroup' and method 'onAddToGroupClicked'");
        target.mButtonAddToGroup = Utils.castView(view, R.id.widget_page_details_add_to_group, "field 'mButtonAddToGroup'", ConstraintLayout.class);
        addToGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddToGroupClicked();
            }
        });

        // updateViews replaces this listener with ReceiptPageClickListener for outgoing payments
        // whose category row stays visible.
        view = Utils.findRequiredView(source, R.id.category_change_layout, "field 'mCategoryLayout' and method 'onImageClicked'");
        target.mCategoryLayout = Utils.castView(view, R.id.category_change_layout, "field 'mCategoryLayout'", ConstraintLayout.class);
        categoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageClicked();
            }
        });
    }
}
