/*
 * Shows the transactions of one category bubble for its date range, layered over the monthly
 * category page. On view creation it sends a CategoryTransactionsRequest built from the bubble's
 * id and dates, shows a progress dialog, and retitles the CategoryMonthlyPage header with the
 * bubble's name. The response fills a vertical list whose rows push a receipt page. The hardware
 * back key, the header arrow and the OK button of either error dialog all go through
 * onBackPressed, which pops this page, restores the monthly header and hides the arrow again.
 */
package fi.op.android.lompsa.page.budget;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.PDialog;

import common.CategoryBubble;
import common.CategoryTransactionsAdapter;
import common.CategoryTransactionsRequest;
import common.CategoryTransactionsResponse;
import common.PageNavigator;
import common.ProgressDialogs;
import common.Transaction;
import core.ApiClient;
import o.ApiError;
import o.Layout;
import o.DialogTracker;

@Layout(R.layout.page_category_transactions)
public class CategoryTransactionsPage extends Page {

    /**
     * Supplies the category id and date range for the request and the name shown in the monthly
     * header.
     */
    private CategoryBubble categoryData;
    /**
     * Looked up once in the constructor and used without a null check in onViewCreated and
     * onBackPressed, so the monthly page has to be known to PageNavigator before this page is
     * built.
     */
    private CategoryMonthlyPage monthlyPage;

    /**
     * Becomes visible 500 ms after the view is created and is hidden again on every back press.
     */
    @BindView(R.id.header_prev) protected LompsaImageView mHeaderPrev;
    @BindView(R.id.category_transactions_list) protected RecyclerView mCategoryTransactionsList;

    public CategoryTransactionsPage(Context context, CategoryBubble categoryData) {
        super(context);
        this.categoryData = categoryData;
        setScrollLocked(true);
        monthlyPage = PageNavigator.findPage(CategoryMonthlyPage.class);
    }

    @Override
    protected final ScrollDirection getScrollDirection() {
        return ScrollDirection.RIGHT_TO_LEFT;
    }

    @Override
    public final void onPageShown() {}

    @Override
    public final boolean onBackPressed() {
        PageNavigator.goBack();
        monthlyPage.updateHeader();
        mHeaderPrev.setVisibility(View.INVISIBLE);
        return true;
    }

    @OnClick(R.id.header_prev)
    protected void onBackClicked() {
        onBackPressed();
    }

    @Override
    protected final void onViewCreated(View page) {
        super.onViewCreated(page);

        setPageColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        // With a transparent page colour and a dim factor of 0, the monthly page underneath is
        // neither covered nor darkened.
        setBackgroundDimFactor(0f);

        // The request is sent before the progress dialog is opened further down. onComplete
        // dismisses whatever dialog ProgressDialogs.current holds at that moment.
        ApiClient.send(new CategoryTransactionsRequest(categoryData.categoryId, categoryData.startDate, categoryData.endDate), new ApiClient.Callback() {
            @Override public final void onSuccess(BaseResponse baseResponse) {
                showTransactions((CategoryTransactionsResponse) baseResponse);
            }

            @Override public final void onError(ApiError responseError) {
                // Only server values that are non-null and non-empty are copied. An empty title or
                // description leaves that builder field as PDialog.builder set it.
                if (responseError.errorInfo != null) {
                    // Prefer the title and message sent by the server
                    PDialog.Builder okClicked = PDialog.builder(Pivo.getMainActivity());
                    String message = responseError.errorInfo.localizedTitle;
                    boolean messageIsEmpty = message == null || message.length() == 0;
                    if (!messageIsEmpty) okClicked.title = message;
                    String subMessage = responseError.errorInfo.localizedDescription;
                    boolean subMessageIsEmpty = subMessage == null || subMessage.length() == 0;
                    if (!subMessageIsEmpty) okClicked.body = subMessage;
                    View.OnClickListener dialogOkClicked = new View.OnClickListener() {
                        @Override public final void onClick(View v) {
                            // Confirming the dialog closes the page, because it has no
                            // transactions to show.
                            onBackPressed();
                        }
                    };
                    okClicked.acceptText = okClicked.context.getString(R.string.dialog_button_ok);
                    okClicked.acceptListener = dialogOkClicked;
                    okClicked.show();
                    return;
                } else {
                    // If there is no errorInfo, generic server-down strings are shown instead.
                    PDialog.Builder okClicked = PDialog.builder(Pivo.getMainActivity());
                    okClicked.title = okClicked.context.getString(R.string.error_server_down_title);
                    okClicked.body = okClicked.context.getString(R.string.error_server_down_message);
                    View.OnClickListener errorListener = new View.OnClickListener() {
                        @Override public final void onClick(View v) {
                            onBackPressed();
                        }
                    };
                    okClicked.acceptText = okClicked.context.getString(R.string.dialog_button_ok);
                    okClicked.acceptListener = errorListener;
                    okClicked.show();
                }
            }

            // Runs after onSuccess or onError. Any exception from dismissing the shared dialog or
            // removing it from DialogTracker is caught and ignored.
            @Override public final void onComplete() {
                if (ProgressDialogs.current != null) {
                    try {
                        ProgressDialogs.current.dismiss();
                        DialogTracker.remove(ProgressDialogs.current);
                    } catch (Exception exception) {
                    }
                }
            }
        });

        ProgressDialogs.show(getContext(), "");
        // The monthly page's header is reused for this page, so its next arrow is hidden and its
        // title becomes the category name. onBackPressed restores it with updateHeader.
        monthlyPage.hideNextArrow();
        monthlyPage.setHeaderText(categoryData.name);
        // new Handler() posts to the looper of the thread that calls onViewCreated.
        new Handler().postDelayed(new Runnable() {
            @Override public final void run() {
                mHeaderPrev.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    /**
     * The adapter gets the whole response. A tapped row opens a CategoryTransactionReceiptPage for
     * that Transaction on top of this page.
     */
    private void showTransactions(final CategoryTransactionsResponse response) {
        mCategoryTransactionsList.setAdapter(new CategoryTransactionsAdapter(response, new CategoryTransactionsAdapter.OnTransactionClickListener() {
            @Override public final void onTransactionClicked(Transaction model) {
                PageNavigator.push(new CategoryTransactionReceiptPage(getContext(), model));
            }
        }));

        // The layout manager is vertical and not reversed. It is created from the application
        // context rather than the page context.
        mCategoryTransactionsList.setLayoutManager(new LinearLayoutManager(Pivo.getAppContext(), LinearLayoutManager.VERTICAL, false));
    }
}
