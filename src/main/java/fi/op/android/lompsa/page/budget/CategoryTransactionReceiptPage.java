/*
 * Shows one transaction as a receipt: the amount, the counterparty, a timestamp, an optional
 * archive id, a category label and icon, and buttons to split the payment or add it to a group.
 * The constructor stores the transaction and looks up an open CategoryMonthlyPage once. That
 * lookup then picks the slide direction, the back behaviour and which header style the static
 * updateViews draws. onPageShown posts a PageShowRunnable, and the static helpers take the page as
 * an argument to fill its views or open the category change page. A subscribed
 * CategoryChangedEvent refreshes the category label and icon after a change.
 */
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
import androidx.core.content.ContextCompat;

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

import common.AnimRes;
import common.BudgetService;
import common.CategoryChangedEvent;
import common.CategoryIcons;
import common.CategoryMonth;
import common.DelayedPageRunnable;
import common.PageNavigator;
import common.PageShowRunnable;
import common.PageTransitions;
import common.ReceiptPageClickListener;
import common.ServiceLocator;
import common.StartupRunnable;
import common.Transaction;
import o.CurrencyFormatter;
import o.Layout;
import o.ExpenseToGroup;
import o.PaymentMainMenuUXFlow;
import o.TextFormatter;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows a transaction receipt for a category payment
 */
@Layout(2131558454)
public class CategoryTransactionReceiptPage extends Page {

    /**
     * The view fields are assigned by CategoryTransactionReceiptPage_ViewBinding and are null
     * until that binding has run.
     */
    @BindView(R.id.transaction_receipt_image) protected LompsaImageView mTransactionIcon;
    @BindView(R.id.transaction_receipt_image_text) protected LompsaTextView mTransactionIconText;
    @BindView(R.id.transaction_receipt_amount) protected LompsaTextView mTransactionAmount;
    @BindView(R.id.transaction_receipt_text) protected LompsaTextView mTransactionReceiver;
    @BindView(R.id.transaction_receipt_timestamp) protected LompsaTextView mTransactionTimestamp;
    @BindView(R.id.category_header_prev) protected LompsaImageView mHeaderPrev;
    @BindView(R.id.category_header_text) protected LompsaTextView mHeaderText;
    @BindView(R.id.category_header_layout) protected ConstraintLayout mHeader;
    @BindView(R.id.space) protected Space mSpace;
    @BindView(R.id.category_header_close) protected LompsaImageView mCloseDown;
    @BindView(R.id.transaction_receipt_archive_id) protected LompsaTextView mArchiveId;
    @BindView(R.id.widget_page_details_split) protected ConstraintLayout mButtonSplit;
    @BindView(R.id.widget_page_details_add_to_group) protected ConstraintLayout mButtonAddToGroup;
    @BindView(R.id.category_change_layout) protected ConstraintLayout mCategoryLayout;
    /**
     * This transaction is the single source for every view, and its category is overwritten by
     * onCategoryChangeEvent.
     */
    private Transaction transaction;
    /**
     * Month index passed to ChangeCategoryPage; it is -1 until updateViews sets it, and stays at
     * its old value if the standalone month lookup throws.
     */
    private int categoryIndex = -1;
    /**
     * This is null when no monthly category page is open, which selects the standalone header
     * style, the bottom-to-top slide and the simpler back handling.
     */
    private CategoryMonthlyPage categoryPage;

    /**
     * Constructs this page.
     *
     * @param context     Activity context
     * @param transaction Transaction data used
     */
    public CategoryTransactionReceiptPage(Context context, Transaction transaction) {
        super(context);
        this.transaction = transaction;
        // Scrolling starts locked; updateViews unlocks it only in the standalone branch.
        setScrollLocked(true);
        // The lookup runs only here, so a monthly page opened later is not seen by this instance.
        categoryPage = PageNavigator.findPage(CategoryMonthlyPage.class);
    }

    /**
     * Slides in from the side when opened on top of the monthly category page, otherwise from the bottom
     */
    @Override
    protected ScrollDirection getScrollDirection() {
        if (categoryPage != null) {
            return ScrollDirection.RIGHT_TO_LEFT;
        }
        return ScrollDirection.BOTTOM_TO_TOP;
    }

    @Override
    public boolean onBackPressed() {
        // Navigation happens first, then the monthly page redraws its header, which this page had
        // changed in updateViews. Returning true marks the back press as handled.
        PageNavigator.goBack();
        if (categoryPage != null) {
            categoryPage.updateHeader();
            mHeaderPrev.setVisibility(View.INVISIBLE);
        }
        return true;
    }

    /**
     * Split button has been pressed
     */
    @OnClick(R.id.widget_page_details_split)
    protected void onSplitClicked() {
        // The raw BigInteger amount is passed with its sign, for example -1250 becomes "-1250"; it
        // is not divided by 100 here.
        String amount = String.valueOf(transaction.amount);
        // The reference is the displayed receiver text plus the formatted amount, joined by a
        // space.
        String paymentReference = mTransactionReceiver.getText() + " " + mTransactionAmount.getText();

        final MainActivity activity = Pivo.getMainActivity();
        // Runs StartupRunnable with false before pushing another page, as onPageHidden and
        // openCategoryChange also do.
        activity.runOnUiThread(new StartupRunnable(activity, false));
        PageNavigator.push(new PaymentFlowPage(getContext(), PaymentMainMenuUXFlow.FlowType.SHARE, "", amount, paymentReference));
        // Animations are set after the push, using the left/right set for the split flow.
        PageTransitions.get().setAnimations(
                AnimRes.ENTER_LEFT,
                AnimRes.EXIT_LEFT, AnimRes.ENTER_RIGHT);
    }

    /**
     * Add to group button has been pressed
     */
    @OnClick(R.id.widget_page_details_add_to_group)
    protected void onAddToGroupClicked() {
        String amount = String.valueOf(transaction.amount);
        String paymentReference = mTransactionReceiver.getText().toString();

        final MainActivity activity = Pivo.getMainActivity();
        activity.runOnUiThread(new StartupRunnable(activity, false));
        // The amount string is parsed back and made positive, so "-1250" becomes 1250.0, still in
        // the same units as transaction.amount.
        final ExpenseToGroup addToGroupArgs = new ExpenseToGroup(Math.abs(Double.valueOf(amount)), paymentReference);
        PageNavigator.push(new AddToGroupPage(getContext(), addToGroupArgs));
        PageTransitions.get().setAnimations(
                AnimRes.ENTER_UP,
                AnimRes.EXIT_UP, AnimRes.ENTER_DOWN);
    }

    /**
     * Back from sub-page
     */
    @OnClick(R.id.category_header_prev)
    protected void onBackClicked() {
        // The header arrow takes the same path as the system back key.
        onBackPressed();
    }

    /**
     * Closed this page
     */
    @OnClick(R.id.category_header_close)
    protected void onCloseClicked() {
        // Unlike onBackPressed, this does not ask the monthly page to update its header.
        PageNavigator.goBack();
        mHeaderPrev.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens category change page
     */
    @OnClick(R.id.category_change_layout)
    protected void onImageClicked() {
        // The layout is GONE when the category is hidden, so this guard ignores taps in that
        // state.
        if (mCategoryLayout.getVisibility() == View.VISIBLE) {
            PageNavigator.push(new ChangeCategoryPage(categoryIndex, getContext(), transaction));
        }
    }

    @Override
    public void onPageShown() {
        super.onPageShown();

        final MainActivity activity = Pivo.getMainActivity();
        // Passes true when shown and false when hidden or when another page is pushed.
        activity.runOnUiThread(new StartupRunnable(activity, true));
        // A transparent colour and zero dim leave the page behind visible.
        setPageColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        setBackgroundDimFactor(0f);
        // The post defers PageShowRunnable to a later pass of the UI thread's message loop.
        post(new PageShowRunnable(this));
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
        final MainActivity activity = Pivo.getMainActivity();
        activity.runOnUiThread(new StartupRunnable(activity, false));
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Fills in the views from the transaction
     */
    public static void updateViews(CategoryTransactionReceiptPage that) {

        // Show category header's title if we have CategoryMonthlyPage available
        if (that.categoryPage != null) {
            // Over a monthly page, the title goes into that page's header, and the index is
            // whichever month its pager currently shows.
            that.categoryPage.setHeaderText(that.transaction.categoryName);
            that.categoryPage.updateHeader();
            that.categoryIndex = that.categoryPage.mViewPager.getCurrentItem();
        } else {

            // mutate() gives this header its own drawable state, so the tint below does not change
            // other users of the same resource.
            Drawable d = that.getResources().getDrawable(
                    R.drawable.top_corners_rounded_rectangle,
                    null).mutate();
            that.mHeader.setBackground(d);
            that.mHeader.setBackgroundTintList(
                    ColorStateList.valueOf(
                            that.getResources().getColor(
                                    2131099949, null)));
            // A null or empty category name falls back to a string resource.
            that.mHeaderText.setText(
                    (that.transaction.categoryName == null || that.transaction.categoryName.length() == 0)
                            ? that.getContext().getResources().getString(2131886268)
                            : that.transaction.categoryName);
            that.mHeaderText.setTextColor(Color.WHITE);
            that.mSpace.setVisibility(View.GONE);

            // Both header icons are mutated before tinting white for the same reason as the
            // background.
            Drawable dIcon = that.mCloseDown.getDrawable().mutate();
            dIcon.setTint(Color.WHITE);

            Drawable dIconPrev = that.mHeaderPrev.getDrawable().mutate();
            dIconPrev.setTint(Color.WHITE);

            that.mHeaderPrev.setImageDrawable(dIconPrev);
            that.mCloseDown.setImageDrawable(dIcon);
            that.mCloseDown.setVisibility(View.VISIBLE);

            // The standalone page is unlocked for scrolling; over a monthly page it stays locked
            // from the constructor.
            that.setScrollLocked(false);

            // Pick the month view index: the last entry if the transaction falls in the
            // first entry's month, otherwise the one before it

            Date currentTransaction = new Date(that.transaction.date);

            // Only the two-digit month is compared and the year is ignored. With 12 entries, a
            // matching month gives index 11 and any other month gives 10.
            BudgetService ledger = ServiceLocator.get(BudgetService.class);
            SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
            try {
                // On an empty list get(0) throws, which ends in the catch below.
                CategoryMonth entry = ledger.getCategoryMonths().get(0);

                Date firstTransaction = new Date(entry.summary.startDate);
                if (monthFormat.format(currentTransaction).equals(monthFormat.format(firstTransaction))) {
                    that.categoryIndex = ledger.getCategoryMonths().size() - 1;
                } else {
                    that.categoryIndex = ledger.getCategoryMonths().size() - 2;
                }
            } catch (Exception e) {
                // The index keeps its previous value
            }
        }

        // The category row starts hidden when the note is null or empty.
        boolean hideCategory = false;
        if (that.transaction.note == null || that.transaction.note.length() == 0) {
            hideCategory = true;
        }

        // Positive amounts and transfers get the generic transaction icon, labelled with a
        // transfer string or the category name.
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
            // This branch covers zero and negative non-transfer amounts: the category name or an
            // unknown-category string, with the icon from CategoryIcons.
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

        // The amount is divided by 100 and made positive before formatting, so -1250 is shown as
        // 12.5.
        that.mTransactionAmount.setText(
                CurrencyFormatter.format(Math.abs(that.transaction.amount.doubleValue() / 100)));

        // If this is a payment, show receivers
        if (that.transaction.amount.compareTo(BigInteger.ZERO) < 0) {
            // The receiver account name is preferred, with the plain receiver name as the
            // fallback. A zero amount is not negative and goes to the received branch below.
            if (that.transaction.receiverAccount != null) {
                that.mTransactionReceiver.setText(that.transaction.receiverAccount.name);
            } else {
                that.mTransactionReceiver.setText(that.transaction.receiverName);
            }
        } else {
            // If received, show senders name and no group payment button

            that.mButtonSplit.setVisibility(View.GONE);
            // Both group buttons are hidden for zero and positive amounts.
            that.mButtonAddToGroup.setVisibility(View.GONE);
            // The sender object's name is preferred over the plain sender name.
            if (that.transaction.sender != null) {
                that.mTransactionReceiver.setText(that.transaction.sender.name);
            } else {
                that.mTransactionReceiver.setText(that.transaction.senderName);
            }
        }

        // The pattern gives the weekday, day.month.year and 24-hour time. capitalize then raises
        // the first letter of the weekday.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, d.M.y, H:mm");
        String currentDateandTime = sdf.format(that.transaction.date);
        that.mTransactionTimestamp.setText(TextFormatter.capitalize(currentDateandTime));

        // The archive id row is shown only for a non-empty id, prefixed with a label string;
        // otherwise it keeps the layout's default visibility.
        if (that.transaction.archiveId != null && that.transaction.archiveId.length() != 0) {
            that.mArchiveId.setText(that.getContext().getResources().getString(2131886698) + " " + that.transaction.archiveId);
            that.mArchiveId.setVisibility(View.VISIBLE);
        }

        if (hideCategory) {
            that.mCategoryLayout.setVisibility(View.GONE);
        }

        // Only outgoing payments with a visible category row get ReceiptPageClickListener. It
        // replaces the listener set by the binding, so onImageClicked no longer receives taps on
        // this layout.
        if (that.transaction.amount.compareTo(BigInteger.ZERO) < 0
                && !hideCategory) {
            that.mCategoryLayout.setOnClickListener(new ReceiptPageClickListener(that));
        }

        // DelayedPageRunnable runs only over a monthly page, 500 ms later, on the looper of the
        // thread calling updateViews.
        if (that.categoryPage != null)
            new Handler().postDelayed(new DelayedPageRunnable(that), 500);
    }

    public static void showHeaderPrev(CategoryTransactionReceiptPage that) {
        that.mHeaderPrev.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike onImageClicked, this runs StartupRunnable with false and pushes without checking the
     * row's visibility.
     */
    public static void openCategoryChange(CategoryTransactionReceiptPage that) {

        final MainActivity activity = Pivo.getMainActivity();
        activity.runOnUiThread(new StartupRunnable(activity, false));
        PageNavigator.push(new ChangeCategoryPage(that.categoryIndex, that.getContext(), that.transaction));
    }

    /**
     * Updates the shown category after it has been changed.
     *
     * @param event Change holder wrapper object
     */
    @Subscribe
    public void onCategoryChangeEvent(CategoryChangedEvent event) {
        // Only a non-null new category is applied; a null one leaves the label and icon unchanged.
        // The icon is then recomputed from the updated transaction.
        if (event.transaction.category != null) {
            transaction.category = event.transaction.category;
            if (transaction.category != null) {
                mTransactionIconText.setText(transaction.category.name);
            } else {
                mTransactionIcon.setImageDrawable(getResources().getDrawable(
                        R.drawable.tuntematon, null));
            }
            mTransactionIcon.setImageDrawable(
                    getResources().getDrawable(CategoryIcons.iconFor(transaction), null));
        }
    }
}
