package fi.op.android.lompsa.page;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;

import java.util.ArrayList;
import java.util.List;

import shared.AcceptPaymentRequest;
import shared.AcceptedPaymentDetails;
import o.AccountBalance;
import shared.AccountInfo;
import shared.Analytics;
import shared.AnalyticsEvents;
import shared.Contact;
import shared.DialogTracker;
import shared.EventHandler;
import shared.IdValidator;
import shared.ItemListConverter;
import shared.LoadingDialog;
import shared.PageLayout;
import shared.PageNavigator;
import o.PaymentDetails;
import shared.PaymentFlow;
import shared.PaymentHistoryAdapter;
import shared.PaymentItemClickListener;
import shared.PaymentListModelReadyEvent;
import shared.PaymentListModelUpdatingEvent;
import shared.PaymentListRequest;
import shared.PaymentListResponse;
import o.PaymentOptionPayload;
import shared.PaymentOptionRequest;
import o.PaymentPayload;
import shared.RejectPaymentRequest;
import shared.ServiceCallbacks;
import shared.ServiceClient;
import shared.ServiceError;

@PageLayout(layout=2131558685)
public class PaymentHistoryPage extends Page {

    String accountId;
    private String ownerId;
    String filterText = null;
    private AccountInfo listener;
    Pivo2AcceptP2PPaymentRev3Page acceptPage;

    @BindView	protected LompsaTextView	mHeaderTitle;
    @BindView	protected ConstraintLayout mPaymentButtons;
    @BindView	protected RecyclerView		mPaymentHistoryList;

    private PaymentHistoryAdapter paymentAdapter;

    protected List<Object> paymentItems;
    private String headerTitle;

    public PaymentHistoryPage(Context context, String accountId, AccountInfo listener) {
        super(context);
        if (listener != null) {
            String title = listener.getTitle();
            if (title != null && title.length() != 0) {
                this.headerTitle = listener.getTitle();
            }
        }
        this.paymentItems = null;
        this.accountId = accountId;
        this.listener = listener;
        setScrollLocked(true);
    }

    @Override
    protected final Transition getTransition() {
        return Transition.RIGHT_TO_LEFT;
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
        LoadingDialog.show(getContext(), "");
        final PaymentHistoryPage thisPage = this;
        ServiceClient.execute(new PaymentListRequest(accountId), new ServiceCallbacks.Listener() {
            @Override
            public final void onSuccess(BaseResponse response) {
                PaymentListResponse file = (PaymentListResponse) response;
                if ((file.owner != null) && file.owner.id != null && file.owner.id.length() != 0 &&
                        IdValidator.isValid(file.owner.id)) {
                    thisPage.ownerId = file.owner.id;
                }

                thisPage.paymentItems = ItemListConverter.convert(file.items, false);
                PaymentHistoryPage.this.paymentItems = sortPaymentItems(PaymentHistoryPage.this.paymentItems);

                if (reload) {
                    thisPage.paymentAdapter.items = thisPage.paymentItems;
                    thisPage.paymentAdapter.mObservable.notifyChanged();
                } else {
                    thisPage.showPaymentList();
                }
            }
            @Override
            public final void onError(ServiceError serviceError) {
                if (serviceError.details != null) {
                    PDialog.Builder dialog = PDialog.builder(Pivo.getInstance());
                    if (serviceError.details.title != null && serviceError.details.title.length() != 0) {
                        dialog.title = serviceError.details.title;
                    }
                    if (serviceError.details.message != null && serviceError.details.message.length() != 0) {
                        dialog.message = serviceError.details.message;
                    }
                    dialog.show();
                } else {
                    serviceError.showError(thisPage);
                }
            }
            @Override
            public final void onComplete() {
                thisPage.hideLoading();
                if (LoadingDialog.dialog != null) {
                    try {
                        LoadingDialog.dialog.dismiss();
                        DialogTracker.remove(LoadingDialog.dialog);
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
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager();
            linearLayoutManager.read(true);
            linearLayoutManager.write(true);
            this.mPaymentHistoryList.setLayoutManager(linearLayoutManager);
            this.mPaymentHistoryList.addItemDecoration(new BottomSpaceDecoration(48));
            this.paymentAdapter = new PaymentHistoryAdapter(this.paymentItems, new PaymentItemClickListener(PaymentHistoryPage.this));
            this.mPaymentHistoryList.setAdapter(this.paymentAdapter);
            this.mPaymentHistoryList.write(0);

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
    @OnClick protected void onTopBackArrowClicked() { onBackPressed(); }
    @OnClick protected void onTopClicked() { onBackPressed(); }

    /**
     * Click for new payment
     */
    @OnClick protected void onNewPaymentClicked() {
        PageNavigator.pushPage(new PaymentFlowPage(getContext(), PaymentFlow.Type.PAYMENT, listener, ownerId));
        Analytics.getInstance().logEvent(AnalyticsEvents.CATEGORY_PAYMENT_HISTORY, AnalyticsEvents.ACTION_TAP, AnalyticsEvents.LABEL_NEW_PAYMENT);
    }

    @OnClick protected void onNewPaymentRequestClicked() {
        PageNavigator.pushPage(new PaymentFlowPage(getContext(), PaymentFlow.Type.PAYMENT_REQUEST, listener, ownerId));
        Analytics.getInstance().logEvent(AnalyticsEvents.CATEGORY_PAYMENT_HISTORY, AnalyticsEvents.ACTION_TAP, AnalyticsEvents.LABEL_NEW_PAYMENT_REQUEST);
    }

    @Override
    public final boolean onBackPressed() {
        PageNavigator.goBack();
        return true;
    }

    @Override public final boolean shouldKeepOnBack() { return false; }

    @EventHandler
    public void onPaymentListModelReadyEvent(PaymentListModelReadyEvent event) {
        loadPayments(accountId, true);
    }

    @EventHandler
    public void onPaymentListModelUpdatingEvent(PaymentListModelUpdatingEvent event) {
        showLoading();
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
            else if (item instanceof AcceptedPaymentDetails) {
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
            PaymentHistoryAdapter.Separator spearator = new PaymentHistoryAdapter.Separator();
            orderedList.add(spearator);
        }
        orderedList.addAll(payments);
        return orderedList;
    }

    static void submitPaymentOption(final PaymentHistoryPage page, AccountBalance accountBalance, PaymentDetails paymentDetails) {
        LoadingDialog.show(page.getContext(), "");
        PaymentOptionPayload paymentOptions = new PaymentOptionRequest();
        paymentOptions.accountType = accountBalance.type;
        paymentOptions.accountId = accountBalance.accountId;
        if (accountBalance.type.intValue() == 1) {
            paymentOptions.walletId = accountBalance.walletId;
        }
        if (page.filterText != null && page.filterText.length() != 0)
            paymentOptions.text = page.filterText;
        ServiceClient.execute(new AcceptPaymentRequest(paymentDetails.id, paymentOptions), new PaymentHistoryPage$3(page));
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
    public static void handlePaymentAction(PaymentHistoryPage paymentHistoryPage, PaymentHistoryAdapter.PaymentViewHolder.Action itemType, Object item) {
        switch (itemType) {
            case PR_ACCEPT:
                final PaymentDetails request = (PaymentDetails)item;
                Pivo2AcceptP2PPaymentRev3Page payAcceptPage = new Pivo2AcceptP2PPaymentRev3Page(paymentHistoryPage.getContext(), request,
                        new PaymentHistoryPage$1(paymentHistoryPage, request)
                );
                paymentHistoryPage.acceptPage = payAcceptPage;
                PageNavigator.showPage(payAcceptPage);
                break;
            case PR_DECLINE:
            case PR_CANCEL:
                PaymentDetails details = (PaymentDetails) item;
                LoadingDialog.show(paymentHistoryPage.getContext(), "");
                ServiceClient.execute(new RejectPaymentRequest(details.id), new PaymentHistoryPage$5(paymentHistoryPage));
                break;
            default:
                if (paymentHistoryPage.isBusy())
                    return;
                MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
                if (menuPage != null) {
                    menuPage.openItem(item, false);
                    // log an analytics event based on item type
                    String eventName;
                    if (item instanceof Contact) {
                        eventName = AnalyticsEvents.LABEL_CONTACT;
                    }
                    else if (item instanceof AcceptedPaymentDetails) {
                        eventName = AnalyticsEvents.LABEL_REQUEST;
                    }
                    else if (item instanceof PaymentDetails) {
                        eventName = ((PaymentDetails)item).type.intValue() == 0 ? AnalyticsEvents.LABEL_REQUEST : AnalyticsEvents.LABEL_OTHER_REQUEST;
                    }
                    else {
                        Number status = ((PaymentPayload)item).status;
                        eventName = (status == null ? Integer.valueOf(1) : status).intValue() == 0 ? AnalyticsEvents.LABEL_PAYMENT : AnalyticsEvents.LABEL_OTHER_PAYMENT;
                    }
                    Analytics.getInstance().logEvent(AnalyticsEvents.CATEGORY_PAYMENT_HISTORY, AnalyticsEvents.ACTION_TAP, eventName);
                }
                break;
        }
    }
}
