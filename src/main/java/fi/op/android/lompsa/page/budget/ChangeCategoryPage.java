/*
 * Lets the user move a transaction to another category in two steps. First a list of top-level
 * report categories is shown, then a panel slides in with the chosen report's subcategories.
 * Categories come from CategoryListUtil's cache, or are loaded through a callback when nothing is
 * cached. Their names are shown in Finnish, Swedish or English depending on the current locale.
 * The static showReport stores the report's id and names on the page, and changeCategory later
 * copies them into the transaction, so a report has to be shown before a subcategory is applied.
 * On success, changeCategory updates the Transaction in memory, posts a CategoryChangedEvent and
 * leaves the flow.
 */
package fi.op.android.lompsa.page.budget;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.util.LocalizationUtil;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;

import java.util.List;

import common.BudgetService;
import common.CategoryAdapter;
import common.CategoryChangedEvent;
import common.CategoryClickListener;
import common.ChangeCategoryBody;
import common.ChangeCategoryRequest;
import common.DetailsBackListener;
import common.PageNavigator;
import common.ProgressDialogs;
import common.SubCategoryClickListener;
import common.Transaction;
import common.TransactionCategory;
import core.ApiClient;
import core.NoOpClickListener;
import o.ApiError;
import o.Category;
import o.CategoryListUtil;
import o.Layout;
import o.DialogTracker;
import o.EventBus;
import o.LocaleUtils;
import o.ScreenSize;

@Layout(R.layout.page_change_category)
public class ChangeCategoryPage extends Page {

    @BindView(R.id.category_rv) protected RecyclerView mRv;
    @BindView(R.id.change_category) protected ConstraintLayout mCl;

    /**
     * The transaction being moved. Its category and originalReportId are overwritten in place when
     * the change succeeds.
     */
    private Transaction data;
    /**
     * The X translation of the hidden panel. The 800 default is replaced by the screen width in
     * onViewCreated, and any positive value makes animateSlide set the panel to GONE.
     */
    private float hiddenOffset = 800;
    /**
     * Not used for the request itself. It is only passed on in the CategoryChangedEvent.
     */
    private int categoryId;
    /**
     * Cleared once categories are shown or loading fails.
     */
    private CategoryListUtil.CategoryCallback pendingCallback;

    /**
     * reportName and reportId are set by showReport and read by changeCategory.
     */
    String reportName;
    int reportId;
    /**
     * Replaced in onViewCreated before any adapter is built.
     */
    String language = "fi";
    private String headerText;

    public ChangeCategoryPage(int categoryId, Context context, Transaction data) {
        super(context);
        this.categoryId = categoryId;
        this.data = data;
    }

    @Override
    public final int getBackgroundColor() {
        return ContextCompat.getColor(getContext(), android.R.color.transparent);
    }

    @Override
    protected final void onViewCreated(View thisPage) {
        super.onViewCreated(thisPage);

        // Category names are shown in Finnish, Swedish or English
        String localeString = LocaleUtils.normalize(LocalizationUtil.getCurrentLocale().toString());
        // The normalized locale string is matched by prefix, so "sv_FI" selects "sv" and "en_US"
        // falls through to "en".
        if (localeString.startsWith("fi_")) {
            language = "fi";
        } else if (localeString.startsWith("sv_")) {
            language = "sv";
        } else {
            language = "en";
        }

        hiddenOffset = ScreenSize.width();

        // animate() runs with the default duration, so the panel slides off to the right instead
        // of jumping there.
        mCl.animate().translationX(hiddenOffset);

        showLoader();

        // Kept in a field and cleared on both outcomes.
        pendingCallback = new CategoryListUtil.CategoryCallback() {
            @Override
            public void onLoaded(List<Category> reportCategories) {
                showCategories(reportCategories);
            }

            @Override
            public void onFailure() {
                hideLoader();
                pendingCallback = null;
                PDialog.Builder errorDialog = PDialog.builder(getContext());
                errorDialog.title = errorDialog.context.getString(R.string.category_network_failure_title);
                errorDialog.body = errorDialog.context.getString(R.string.category_network_failure_description);
                NoOpClickListener okButton = NoOpClickListener.INSTANCE;
                errorDialog.acceptText = errorDialog.context.getString(R.string.dialog_button_ok);
                errorDialog.acceptListener = okButton;
                errorDialog.show();
            }
        };
        // When a cached list exists it is shown right away and loadCategories is not called.
        if (CategoryListUtil.getCachedCategories() == null) {
            CategoryListUtil.loadCategories(pendingCallback);
        } else {
            showCategories(CategoryListUtil.getCachedCategories());
        }
    }

    @Override
    public final boolean isRootPage() {
        return false;
    }

    @Override
    public final boolean onBackPressed() {
        // An open report details panel is slid away before the page is closed
        if (mCl.getVisibility() == View.VISIBLE) {
            animateSlide(hiddenOffset);
            return true;
        } else {
            PageNavigator.goBack();
            return true;
        }
    }

    /**
     * Top-level categories are passed to the adapter with true. The subcategory adapter in
     * showReport gets false.
     */
    private void showCategories(List<Category> reportCategories) {
        hideLoader();
        pendingCallback = null;

        String language = this.language;
        CategoryClickListener listener = new CategoryClickListener(this);

        CategoryAdapter rvAdapter = new CategoryAdapter(reportCategories, language, true, listener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Pivo.getMainActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(linearLayoutManager);
        mRv.setAdapter(rvAdapter);
    }

    private void animateSlide(final float offset) {
        // The slide is linear and lasts 300 ms. setListener on the view's shared animator replaces
        // any earlier listener.
        mCl.animate().translationX(offset).setInterpolator(new LinearInterpolator()).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // An offset of 0 means the panel is shown, so it stays visible. Only a positive
                // offset hides it afterwards.
                if (offset > 0) {
                    mCl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @OnClick(R.id.change_category_close_arrow)
    protected void onCloseClicked() {
        PageNavigator.goBack();
    }

    /**
     * The panel is set to VISIBLE before the slide to 0, because a GONE view would not be drawn
     * while it moves. reportName and headerText both hold the report's name in the page language.
     */
    public static void showReport(ChangeCategoryPage page, Category response) {

        page.reportId = response.uuid;
        page.reportName = response.name(page.language);

        String language = page.language;
        page.headerText = response.name(language);
        List<Category> reportCategories = response.categories;
        String headerText = page.headerText;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Pivo.getMainActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        RecyclerView detailRv = page.mCl.findViewById(R.id.report_details_rv);
        detailRv.setLayoutManager(linearLayoutManager);

        SubCategoryClickListener listener = new SubCategoryClickListener(page);
        CategoryAdapter adapter = new CategoryAdapter(reportCategories, language, false, listener);

        LompsaTextView headerBudgetName = page.mCl.findViewById(R.id.category_details_header);
        headerBudgetName.setText(headerText);

        LompsaImageView backButton = page.mCl.findViewById(R.id.details_back_button);

        // DetailsBackListener gets the page, so the panel's back button can act on it.
        backButton.setOnClickListener(new DetailsBackListener(page));

        detailRv.setAdapter(adapter);

        page.mCl.setVisibility(View.VISIBLE);
        page.animateSlide(0);
    }

    /**
     * Slides the panel off without changing the selected report fields.
     */
    public static void hideReport(ChangeCategoryPage page) {
        page.animateSlide(page.hiddenOffset);
    }

    /**
     * The body carries the subcategory's uuid as a string and the transaction id. The reference is
     * added only when it is non-empty.
     */
    public static void changeCategory(final ChangeCategoryPage page, final Category reportChildCategory) {
        ProgressDialogs.show(page.getContext(), "");
        ChangeCategoryBody jsonObject = new ChangeCategoryBody();
        jsonObject.categoryId = reportChildCategory.uuid.toString();
        jsonObject.transactionId = page.data.id;
        boolean noReference = page.data.reference == null || page.data.reference.length() == 0;
        if (!noReference)
            jsonObject.reference = page.data.reference;

        ApiClient.send(new ChangeCategoryRequest(jsonObject), new ApiClient.Callback() {
            @Override
            public final void onSuccess(BaseResponse baseResponse) {

                // The progress dialog is closed in onSuccess and onError because onComplete here
                // is empty. Exceptions from dismiss or untracking are ignored.
                if (ProgressDialogs.current != null) {
                    try {
                        ProgressDialogs.current.dismiss();
                        DialogTracker.remove(ProgressDialogs.current);
                    } catch (Exception exception) {

                    }
                }
                // The CategoryTransactionsPage is closed before goBack leaves this page.
                PageNavigator.closePages(CategoryTransactionsPage.class);
                TransactionCategory reportInfo = page.data.category;
                Number budgetId = page.data.originalReportId;

                // Keep the report the transaction belonged to before the change
                if (reportInfo == null) {
                    reportInfo = new TransactionCategory();
                } else {
                    // A transaction that already had a category takes its report from that
                    // category's parentId. Without a category, originalReportId is kept. For
                    // example, a category with parentId 12 stores 12 as originalReportId.
                    budgetId = reportInfo.parentId;
                }

                // The existing category object, or a new one, gets the subcategory's name and uuid
                // plus the report fields stored by showReport.
                reportInfo.localizedName = reportChildCategory.name(page.language);
                reportInfo.name = reportChildCategory.name(page.language);
                reportInfo.id = reportChildCategory.uuid;
                reportInfo.parentId = page.reportId;
                reportInfo.parentName = page.reportName;
                reportInfo.parentLocalizedName = page.headerText;
                page.data.category = reportInfo;
                // If the chosen source id is null, BudgetService.UNCATEGORIZED_ID is stored
                // instead.
                page.data.originalReportId = (budgetId == null ? BudgetService.UNCATEGORIZED_ID : budgetId).intValue();
                EventBus.post(new CategoryChangedEvent(false, page.data, page.categoryId));
                PageNavigator.goBack();

            }

            @Override
            public final void onError(ApiError response) {
                if (ProgressDialogs.current != null) {
                    try {
                        ProgressDialogs.current.dismiss();
                        DialogTracker.remove(ProgressDialogs.current);
                    } catch (Exception exception) {
                    }
                }
                // The page stays open after an error, and the no-op OK only closes the dialog, so
                // the user can pick again.
                PDialog.Builder netErrDialog = PDialog.builder(page.getContext());
                netErrDialog.title = netErrDialog.context.getString(R.string.category_network_failure_title);
                netErrDialog.body = netErrDialog.context.getString(R.string.error_server_down_message);
                NoOpClickListener okButton = NoOpClickListener.INSTANCE;
                netErrDialog.acceptText = netErrDialog.context.getString(R.string.dialog_button_ok);
                netErrDialog.acceptListener = okButton;
                netErrDialog.show();
            }

            @Override
            public final void onComplete() {
            }
        });
    }
}
