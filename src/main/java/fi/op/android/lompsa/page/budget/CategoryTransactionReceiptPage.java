package fi.op.android.lompsa.page.budget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.icu.text.SimpleDateFormat;
import android.os.Handler;
import android.view.View;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.page.PaymentFlowPage;
import fi.op.android.lompsa.page.paymentgroups.AddToGroupPage;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;

import java.math.BigInteger;
import java.util.Date;

import common.AddToGroupArgs;
import common.ActivityVisibilityTask;
import common.AmountFormatter;
import common.AnimRes;
import common.CategoryChangeEvent;
import common.CategoryIcons;
import common.ClassRegistry;
import common.Category;
import common.DelayedPageRunnable;
import common.LedgerEntry;
import common.Ledger;
import common.Navigator;
import common.OpenCategoryListener;
import common.PageLayout;
import common.PageShowRunnable;
import common.PageTransitions;
import common.PaymentMode;
import common.TextFormatter;
import common.TransactionData;
import common.ColorHelper;
import o.Configuration;

/**
 * Shows a transaction receipt for a category payment
 */
@PageLayout(layout = 2131558454)
public class CategoryTransactionReceiptPage extends Page {

    @BindView protected LompsaImageView mTransactionIcon;
    @BindView protected LompsaTextView mTransactionIconText;
    @BindView protected LompsaTextView mTransactionAmount;
    @BindView protected LompsaTextView mTransactionReceiver;
    @BindView protected LompsaTextView mTransactionTimestamp;
    @BindView protected LompsaImageView mHeaderPrev;
    @BindView protected LompsaTextView mHeaderText;
    @BindView protected ConstraintLayout mHeader;
    @BindView protected Space mSpace;
    @BindView protected LompsaImageView mCloseDown;
    @BindView protected LompsaTextView mArchiveId;
    @BindView protected ConstraintLayout mButtonSplit;
    @BindView protected ConstraintLayout mButtonAddToGroup;
    @BindView protected ConstraintLayout mCategoryLayout;
    private TransactionData transaction;
    /**
     * Stays -1 until updateViews sets it from the pager or the ledger, and is passed on as is if
     * neither gives a value.
     */
    private int categoryIndex = -1;
    private CategoryMonthlyPage categoryPage;

    /**
     * Constructs this page.
     *
     * @param context     Activity context
     * @param transaction Transaction data used
     */
    public CategoryTransactionReceiptPage(Context context, TransactionData transaction) {
        super(context);
        this.transaction = transaction;
        // Unlocked only in updateViews, and only when no monthly category page is found.
        setScrollLocked(true);
        // Looked up once here. Whether it is null decides the transition, back handling and header
        // setup for the whole life of the page.
        categoryPage = Navigator.find(CategoryMonthlyPage.class);
    }

    /**
     * Slides in from the side when opened on top of the monthly category page, otherwise from the bottom
     */
    @Override
    public Page.Transition getTransition() {
        if (categoryPage != null) {
            return Page.Transition.RIGHT_TO_LEFT;
        }
        return Page.Transition.BOTTOM_TO_TOP;
    }

    @Override
    public boolean onBackPressed() {
        // Pops first, so the monthly page that shows again gets its header reset.
        Navigator.popPage();
        if (categoryPage != null) {
            categoryPage.resetHeader();
            mHeaderPrev.setVisibility(View.INVISIBLE);
        }
        return true;
    }

    /**
     * Split button has been pressed
     */
    @OnClick
    protected void onSplitClicked() {
        // The raw stored integer with its sign, not the value divided by 100 that the screen
        // shows.
        String amount = String.valueOf(transaction.amount);
        // Built from the texts on screen, so updateViews must have filled them first.
        String paymentReference = mTransactionReceiver.getText() + " " + mTransactionAmount.getText();

        final MainActivity activity = Pivo.getActivity();
        // Posts the visibility task with false before leaving; onPageShown posts it with true
        // again.
        activity.runOnUiThread(new ActivityVisibilityTask(activity, false));
        Navigator.open(new PaymentFlowPage(getContext(), PaymentMode.Kind.SHARE, "", amount, paymentReference));
        PageTransitions.get().setAnimations(
                AnimRes.ENTER_LEFT,
                AnimRes.EXIT_LEFT, AnimRes.ENTER_RIGHT);
    }

    /**
     * Add to group button has been pressed
     */
    @OnClick
    protected void onAddToGroupClicked() {
        String amount = String.valueOf(transaction.amount);
        String paymentReference = mTransactionReceiver.getText().toString();

        final MainActivity activity = Pivo.getActivity();
        activity.runOnUiThread(new ActivityVisibilityTask(activity, false));
        // Math.abs makes an outgoing amount positive, so "-1250" gives 1250.0.
        final AddToGroupArgs addToGroupArgs = new AddToGroupArgs(Math.abs(Double.valueOf(amount)), paymentReference);
        Navigator.open(new AddToGroupPage(getContext(), addToGroupArgs));
        PageTransitions.get().setAnimations(
                AnimRes.ENTER_UP,
                AnimRes.EXIT_UP, AnimRes.ENTER_DOWN);
    }

    /**
     * Back from sub-page
     */
    @OnClick
    protected void onBackClicked() {
        onBackPressed();
    }

    /**
     * Closed this page
     */
    @OnClick
    protected void onCloseClicked() {
        Navigator.popPage();
        mHeaderPrev.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens category change page
     */
    @OnClick
    protected void onImageClicked() {
        // The layout is GONE for incoming payments, transfers and entries without a note, so the
        // click does nothing then.
        if (mCategoryLayout.getVisibility() == View.VISIBLE) {
            Navigator.open(new ChangeCategoryPage(categoryIndex, getContext(), transaction));
        }
    }

    @Override
    public void onPageShown(View view) {
        super.onPageShown(view);

        final MainActivity activity = Pivo.getActivity();
        activity.runOnUiThread(new ActivityVisibilityTask(activity, true));
        setPageColor(ColorHelper.getColor(getContext(), android.R.color.transparent));
        setBackgroundDimFactor(0f);
        // Posted so the view setup runs after the current UI work has finished.
        view.post(new PageShowRunnable(this));
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
        final MainActivity activity = Pivo.getActivity();
        activity.runOnUiThread(new ActivityVisibilityTask(activity, false));
    }

    /**
     * Does nothing and does not call the superclass.
     */
    @Override
    public void onDestroy() {
    }

    /**
     * Fills in the views from the transaction
     */
    public static void updateViews(CategoryTransactionReceiptPage that) {

        // Show category header's title if we have CategoryMonthlyPage available
        if (that.categoryPage != null) {
            that.categoryPage.setHeaderText(that.transaction.categoryName);
            that.categoryPage.refresh();
            // The index is whichever month the monthly page's pager shows now.
            that.categoryIndex = that.categoryPage.mViewPager.getCurrentItem();
        } else {

            // mutate() keeps the tint on this copy, so other users of the same drawable keep their
            // look.
            Drawable d = that.getResources().getDrawable(
                    R.drawable.top_corners_rounded_rectangle,
                    null).mutate();
            that.mHeader.setBackground(d);
            that.mHeader.setBackgroundTintList(
                    ColorStateList.valueOf(
                            that.getResources().getColor(
                                    2131099949, null)));
            // A null or empty category name falls back to a resource string.
            that.mHeaderText.setText(
                    (that.transaction.categoryName == null || that.transaction.categoryName.length() == 0)
                            ? that.getContext().getResources().getString(2131886268)
                            : that.transaction.categoryName);
            that.mHeaderText.setTextColor(Color.WHITE);
            that.mSpace.setVisibility(View.GONE);

            // Tinted after mutate() so the white tint stays on these views.
            Drawable dIcon = that.mCloseDown.getDrawable().mutate();
            dIcon.setTint(Color.WHITE);

            Drawable dIconPrev = that.mHeaderPrev.getDrawable().mutate();
            dIconPrev.setTint(Color.WHITE);

            that.mHeaderPrev.setImageDrawable(dIconPrev);
            that.mCloseDown.setImageDrawable(dIcon);
            that.mCloseDown.setVisibility(View.VISIBLE);

            // Only a standalone receipt can scroll.
            that.setScrollLocked(false);

            // Pick the month view index: the last entry if the transaction falls in the
            // first entry's month, otherwise the one before it

            Date currentTransaction = new Date(that.transaction.date);

            Ledger ledger = ClassRegistry.find(Ledger.class);
            // Only the month number is compared. The same month in another year also matches.
            SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
            try {
                // An empty ledger throws here, and the catch below leaves the index unchanged.
                LedgerEntry entry = ledger.entries().get(0);

                Date firstTransaction = new Date(entry.period.timestamp);
                if (monthFormat.format(currentTransaction).equals(monthFormat.format(firstTransaction))) {
                    // With 12 entries the index is 11 for a same-month match, otherwise 10.
                    that.categoryIndex = ledger.entries().size() - 1;
                } else {
                    that.categoryIndex = ledger.entries().size() - 2;
                }
            } catch (Exception e) {
                // The index keeps its previous value
            }
        }

        // A transaction with no note never shows the category row.
        boolean hideCategory = false;
        if (that.transaction.note == null || that.transaction.note.length() == 0) {
            hideCategory = true;
        }

        // Positive amounts and transfers of any sign count as incoming here.
        if (that.transaction.amount.compareTo(BigInteger.ZERO) > 0
                || that.transaction.transfer) {
            that.mTransactionIcon.setImageDrawable(
                    Pivo.getAppContext().getResources()
                            .getDrawable(R.drawable.icons_spending_categories_transaction,
                                    null));

            that.mTransactionIconText
                    .setText(that.transaction.transfer ? that.getContext().getResources().getString(2131887108) : that.transaction.categoryName);
            // Category can't be changed for incoming payments and transfers
            hideCategory = true;
        } else {
            if (that.transaction.category != null) {
                that.mTransactionIconText.setText(that.transaction.category.name);
            } else {
                that.mTransactionIconText.setText(that.getContext().getResources().getString(2131887064));
            }
            that.mTransactionIcon
                    .setImageDrawable(
                            that.getResources().getDrawable(
                                    CategoryIcons.iconFor(that.transaction), null));
        }

        // The amount is stored in hundredths: -1250 gives 12.5 to the formatter.
        that.mTransactionAmount.setText(
                AmountFormatter.format(Math.abs(that.transaction.amount.doubleValue() / 100)));

        // If this is a payment, show receivers
        if (that.transaction.amount.compareTo(BigInteger.ZERO) < 0) {
            if (that.transaction.receiverAccount != null) {
                that.mTransactionReceiver.setText(that.transaction.receiverAccount.name);
            } else {
                that.mTransactionReceiver.setText(that.transaction.receiverName);
            }
        } else {
            // If received, show senders name and no group payment button

            that.mButtonSplit.setVisibility(View.GONE);
            that.mButtonAddToGroup.setVisibility(View.GONE);
            if (that.transaction.sender != null) {
                that.mTransactionReceiver.setText(that.transaction.sender.name);
            } else {
                that.mTransactionReceiver.setText(that.transaction.senderName);
            }
        }

        // The pattern gives the full weekday name in the default locale, then day.month.year and
        // 24-hour time.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, d.M.y, H:mm");
        String currentDateandTime = sdf.format(that.transaction.date);
        that.mTransactionTimestamp.setText(TextFormatter.format(currentDateandTime));

        // The archive row is shown only for a non-empty id. Otherwise it keeps its layout
        // visibility.
        if (that.transaction.archiveId != null && that.transaction.archiveId.length() != 0) {
            that.mArchiveId.setText(that.getContext().getResources().getString(2131886698) + " " + that.transaction.archiveId);
            that.mArchiveId.setVisibility(View.VISIBLE);
        }

        if (hideCategory) {
            that.mCategoryLayout.setVisibility(View.GONE);
        }

        // This replaces the binding's onImageClicked listener, and only for outgoing payments
        // whose category row is visible.
        if (that.transaction.amount.compareTo(BigInteger.ZERO) < 0
                && !hideCategory) {
            that.mCategoryLayout.setOnClickListener(new OpenCategoryListener(that));
        }

        // Runs only on top of the monthly page, 500 ms after the views are filled.
        if (that.categoryPage != null)
            new Handler().postDelayed(new DelayedPageRunnable(that), 500);
    }

    /**
     * A static entry point that takes the page explicitly.
     */
    public static void showHeaderPrev(CategoryTransactionReceiptPage that) {
        that.mHeaderPrev.setVisibility(View.VISIBLE);
    }

    public static void openCategoryChange(CategoryTransactionReceiptPage that) {

        final MainActivity activity = Pivo.getActivity();
        // Hides the activity views before opening the page. onImageClicked opens the same page
        // without this step.
        activity.runOnUiThread(new ActivityVisibilityTask(activity, false));
        Navigator.open(new ChangeCategoryPage(that.categoryIndex, that.getContext(), that.transaction));
    }

    /**
     * Updates the shown category after it has been changed.
     *
     * @param event Change holder wrapper object
     */
    @Configuration
    public void onCategoryChangeEvent(CategoryChangeEvent event) {
        // Events without a category are ignored.
        if (event.payload.category != null) {
            Category category = event.payload.category;
            transaction.category = category;
            if (transaction.category != null) {
                mTransactionIconText.setText(transaction.category.name);
            } else {
                mTransactionIcon.setImageDrawable(getResources().getDrawable(
                        R.drawable.tuntematon, null));
            }
            // Resolved after the category is assigned, so the icon follows the new category.
            mTransactionIcon.setImageDrawable(
                    getResources().getDrawable(CategoryIcons.iconFor(transaction), null));
        }
    }
}
