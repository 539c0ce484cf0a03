package fi.op.android.lompsa.page;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;

import java.util.ArrayList;
import java.util.List;

import o.PaymentRequestCall;
import o.CancellableRequest;
import o.AccountBalance;
import common.Contact;
import o.AnalyticsTracker;
import common.AnalyticsKeys;
import o.DialogTracker;
import org.greenrobot.eventbus.Subscribe;
import common.PhoneUtils;
import o.PaymentModel;
import common.ProgressDialogs;
import o.Layout;
import common.PageNavigator;
import o.PaymentDetails;
import o.PaymentMainMenuUXFlow;
import o.PaymentHistoryAdapter;
import common.PaymentHistoryCallback;
import o.PaymentListReadyEvent;
import o.PaymentListUpdatingEvent;
import o.PaymentOptionPayload;
import o.PaymentPayload;
import o.DeclineRequestCall;
import core.ApiClient;
import o.ApiError;

@Layout(2131558685)
public class PaymentHistoryPage extends Page {

    String accountId;
    private String ownerId;
    String filterText = null;
    private Contact contact;
    Pivo2AcceptP2PPaymentRev3Page acceptPage;

    @BindView(R.id.header_title)	protected LompsaTextView	mHeaderTitle;
    @BindView(R.id.pha_payment_buttons)	protected ConstraintLayout mPaymentButtons;
    @BindView(R.id.payment_history_list)	protected RecyclerView		mPaymentHistoryList;

    private PaymentHistoryAdapter paymentAdapter;

    protected List<Object> paymentItems;
    private String headerTitle;

    public PaymentHistoryPage(Context context, String accountId, Contact contact) {
        super(context);
        if (contact != null) {
            String title = contact.getName();
            if (title != null && title.length() != 0) {
                this.headerTitle = contact.getName();
            }
        }
        this.paymentItems = null;
        this.accountId = accountId;
        this.contact = contact;
        setScrollLocked(true);
    }

    @Override
    protected final ScrollDirection getScrollDirection() {
        return ScrollDirection.RIGHT_TO_LEFT;
    }

    @Override
    protected final void onViewCreated(View view) {
        super.onViewCreated(view);
        if (paymentItems == null) {
            loadPayments(accountId, false);
        } else {
            showPaymentList();
        }
        mHeaderTitle.setText(headerTitle);
    }

    static void reloadPayments(PaymentHistoryPage page, String accountId) {
        page.loadPayments(accountId, true);
    }

    private void loadPayments(String accountId, final boolean reload) {
        ProgressDialogs.show(getContext(), "");
        final PaymentHistoryPage thisPage = this;
        ApiClient.send(new PaymentModel.HistoryRequest(accountId), new ApiClient.Callback() {
            @Override
            public final void onSuccess(BaseResponse response) {
                PaymentModel.Payments file = (PaymentModel.Payments) response;
                if ((file.owner != null) && file.owner.id != null && file.owner.id.length() != 0 &&
                        PhoneUtils.isValidNumber(file.owner.id)) {
                    thisPage.ownerId = file.owner.id;
                }

                thisPage.paymentItems = PaymentModel.toItems(file.payments, false);
                PaymentHistoryPage.this.paymentItems = sortPaymentItems(PaymentHistoryPage.this.paymentItems);

                if (reload) {
                    thisPage.paymentAdapter.items = thisPage.paymentItems;
                    thisPage.paymentAdapter.notifyDataSetChanged();
                } else {
                    thisPage.showPaymentList();
                }
            }
            @Override
            public final void onError(ApiError serviceError) {
                if (serviceError.errorInfo != null) {
                    PDialog.Builder dialog = PDialog.builder(Pivo.getInstance());
                    if (serviceError.errorInfo.localizedTitle != null && serviceError.errorInfo.localizedTitle.length() != 0) {
                        dialog.title = serviceError.errorInfo.localizedTitle;
                    }
                    if (serviceError.errorInfo.localizedDescription != null && serviceError.errorInfo.localizedDescription.length() != 0) {
                        dialog.body = serviceError.errorInfo.localizedDescription;
                    }
                    dialog.show();
                } else {
                    serviceError.showError(thisPage);
                }
            }
            @Override
            public final void onComplete() {
                thisPage.hideLoader();
                if (ProgressDialogs.current != null) {
                    try {
                        ProgressDialogs.current.dismiss();
                        DialogTracker.remove(ProgressDialogs.current);
                    } catch (Exception e) { }
                }
            }
        });
    }

    private void showPaymentList() {
        try {
            this.mPaymentHistoryList.setHasFixedSize(false);
            final Context context = getContext();
            if (Class.forName("android.app.Activity").isInstance(context)) {
                getContext();
            } else {
                Pivo.getInstance();
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setReverseLayout(true);
            linearLayoutManager.setStackFromEnd(true);
            this.mPaymentHistoryList.setLayoutManager(linearLayoutManager);
            this.mPaymentHistoryList.addItemDecoration(new BottomSpaceDecoration(48));
            this.paymentAdapter = new PaymentHistoryAdapter(this.paymentItems, new PaymentHistoryCallback(PaymentHistoryPage.this));
            this.mPaymentHistoryList.setAdapter(this.paymentAdapter);
            this.mPaymentHistoryList.scrollToPosition(0);

            if (ownerId != null && ownerId.length() != 0) {
                mPaymentButtons.setVisibility(View.VISIBLE);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Top title is clicked
     */
    @OnClick(R.id.header_back_arrow) protected void onTopBackArrowClicked() { onBackPressed(); }
    @OnClick(R.id.header_title) protected void onTopClicked() { onBackPressed(); }

    /**
     * Click for new payment
     */
    @OnClick(R.id.payment_button_new_payment) protected void onNewPaymentClicked() {
        PageNavigator.push(new PaymentFlowPage(getContext(), PaymentMainMenuUXFlow.FlowType.PAYMENT, contact, ownerId));
        AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.CATEGORY_PAYMENT_HISTORY, AnalyticsKeys.ACTION_TAP, AnalyticsKeys.LABEL_NEW_PAYMENT);
    }

    @OnClick(R.id.payment_button_new_request) protected void onNewPaymentRequestClicked() {
        PageNavigator.push(new PaymentFlowPage(getContext(), PaymentMainMenuUXFlow.FlowType.PAYMENT_REQUEST, contact, ownerId));
        AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.CATEGORY_PAYMENT_HISTORY, AnalyticsKeys.ACTION_TAP, AnalyticsKeys.LABEL_NEW_PAYMENT_REQUEST);
    }

    @Override
    public final boolean onBackPressed() {
        PageNavigator.goBack();
        return true;
    }

    @Override public final boolean isCacheable() { return false; }

    @Subscribe
    public void onPaymentListModelReadyEvent(PaymentListReadyEvent event) {
        loadPayments(accountId, paymentAdapter != null);
    }

    @Subscribe
    public void onPaymentListModelUpdatingEvent(PaymentListUpdatingEvent event) {
        showLoader();
    }


    /**
     * Moves the payment requests to the top of the list, followed by a separator
     */
    static List sortPaymentItems(List paymentList) {
        List payments = new ArrayList();
        List requests = new ArrayList();
        for (int i = 0; i < paymentList.size(); i++) {
            Object item = paymentList.get(i);
            if (item instanceof Contact) {
                requests.add(item);
            }
            else if (item instanceof CancellableRequest) {
                requests.add(item);
            }
            else if (item instanceof PaymentDetails) {
                requests.add(item);
            }
            else {
                payments.add(item);
            }
        }

        List orderedList = new ArrayList();
        if (!requests.isEmpty()) {
            orderedList.addAll(requests);
            PaymentHistoryAdapter.Footer spearator = new PaymentHistoryAdapter.Footer();
            orderedList.add(spearator);
        }
        orderedList.addAll(payments);
        return orderedList;
    }

    static void submitPaymentOption(final PaymentHistoryPage page, AccountBalance accountBalance, PaymentDetails paymentDetails) {
        ProgressDialogs.show(page.getContext(), "");
        PaymentOptionPayload paymentOptions = new PaymentOptionPayload();
        paymentOptions.accountType = accountBalance.type;
        paymentOptions.accountNumber = accountBalance.sourceId;
        if (accountBalance.type.intValue() == 1) {
            paymentOptions.cardNumber = accountBalance.sourceId;
        }
        if (page.filterText != null && page.filterText.length() != 0)
            paymentOptions.message = page.filterText;
        ApiClient.send(new PaymentRequestCall(paymentDetails.paymentRequestId, paymentOptions), new PaymentHistoryPage$3(page));
    }

    static String clearSearchTerm(PaymentHistoryPage page, String term) {
        page.filterText = null;
        return null;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class BottomSpaceDecoration extends RecyclerView.ItemDecoration {
        private final int bottomSpace;
        public BottomSpaceDecoration(final int bottomSpace) {
            this.bottomSpace = bottomSpace;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = this.bottomSpace;
        }
    }

    /**
     * Handle list item click
     */
    public static void handlePaymentAction(PaymentHistoryPage paymentHistoryPage, PaymentHistoryAdapter.PaymentActionListener.Action itemType, Object item) {
        switch (itemType) {
            case PR_ACCEPT:
                final PaymentDetails request = (PaymentDetails)item;
                Pivo2AcceptP2PPaymentRev3Page payAcceptPage = new Pivo2AcceptP2PPaymentRev3Page(paymentHistoryPage.getContext(), request,
                        new PaymentHistoryPage$1(paymentHistoryPage, request)
                );
                paymentHistoryPage.acceptPage = payAcceptPage;
                PageNavigator.push(payAcceptPage);
                break;
            case PR_DECLINE:
            case PR_CANCEL:
                PaymentDetails details = (PaymentDetails) item;
                ProgressDialogs.show(paymentHistoryPage.getContext(), "");
                ApiClient.send(new DeclineRequestCall(details.paymentRequestId), new PaymentHistoryPage$5(paymentHistoryPage));
                break;
            default:
                if (paymentHistoryPage.isLoaderVisible())
                    return;
                MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
                if (menuPage != null) {
                    menuPage.openItem(item, false);
                    // log an analytics event based on item type
                    String eventName;
                    if (item instanceof Contact) {
                        eventName = AnalyticsKeys.LABEL_CONTACT;
                    }
                    else if (item instanceof CancellableRequest) {
                        eventName = AnalyticsKeys.LABEL_REQUEST;
                    }
                    else if (item instanceof PaymentDetails) {
                        eventName = ((PaymentDetails)item).type.intValue() == 0 ? AnalyticsKeys.LABEL_REQUEST : AnalyticsKeys.LABEL_OTHER_REQUEST;
                    }
                    else {
                        Number status = ((PaymentPayload)item).status;
                        eventName = (status == null ? Integer.valueOf(1) : status).intValue() == 0 ? AnalyticsKeys.LABEL_PAYMENT : AnalyticsKeys.LABEL_OTHER_PAYMENT;
                    }
                    AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.CATEGORY_PAYMENT_HISTORY, AnalyticsKeys.ACTION_TAP, eventName);
                }
                break;
        }
    }
}
