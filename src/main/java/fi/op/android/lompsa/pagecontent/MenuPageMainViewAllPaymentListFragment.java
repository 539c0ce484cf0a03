/*
 * Shows every payment from the shared PaymentModel in a vertical RecyclerView, with a
 * pull-to-refresh layout and an empty-state panel. onViewCreated and each PaymentListReadyEvent
 * without an error run loadPayments. loadPayments builds a new adapter only when the model is
 * READY; otherwise it shows the spinner and turns pull-to-refresh off. PaymentListUpdatingEvent
 * shows the spinner again. A ready event with an error hides the list and shows the filled-in
 * empty state. trackPaymentEvent opens a tapped item on the hosting MenuPage and logs an analytics
 * label that depends on the item's kind.
 */
package fi.op.android.lompsa.pagecontent;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.page.PaymentHistoryPage;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;

import java.util.List;

import o.ActionItem;
import o.AllPaymentsListener;
import common.EcomPaymentRefreshListener;
import common.AnalyticsKeys;
import o.BaseModel;
import o.Layout;
import o.PageRegistry;
import o.PaymentDetails;
import o.PaymentHistoryAdapter;
import o.PaymentListReadyEvent;
import o.PaymentListUpdatingEvent;
import o.PaymentModel;
import o.ReceiptItem;
import common.ServiceLocator;
import org.greenrobot.eventbus.Subscribe;
import o.AnalyticsTracker;

/**
 * The Ecom payment list fragment uses this same layout, so both fragments bind the same view ids.
 */
@Layout(R.layout.fragment_main_view_payment_list)
public class MenuPageMainViewAllPaymentListFragment extends PageContent {
    /**
     * Filled in by MenuPageMainViewAllPaymentListFragment_ViewBinding from the layout. The list is
     * hidden only when a ready event carries an error, and loadPayments shows it again.
     */
    @BindView(R.id.main_view_payment_list_all) protected RecyclerView mAllPaymentsList;
    @BindView(R.id.cl_payment_list_empty_state) protected ConstraintLayout mEmptyState;
    @BindView(R.id.payment_list_image) protected LompsaImageView mEmptyImage;
    @BindView(R.id.tv_payment_list_empty_title) protected LompsaTextView mEmptyTitle;
    @BindView(R.id.tv_payment_list_empty_text) protected LompsaTextView mEmptyText;

    /**
     * Pull-to-refresh is enabled only while the model is READY. Every ready event clears its
     * refreshing indicator.
     */
    @BindView(R.id.swipeRefreshLayout) protected SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Holds the list the model returned, as given, and its size decides whether the empty panel
     * appears.
     */
    private List<Object> payments;
    private PaymentHistoryAdapter adapter;

    public MenuPageMainViewAllPaymentListFragment(Page page) {
        super(page);
    }

    /**
     * Registers MenuPage, not this fragment, first with PageRegistry and then through MenuPage's
     * own register method.
     */
    public static void registerPage() {
        PageRegistry.register(MenuPage.class);
        MenuPage.register();
    }

    /**
     * The panel is hidden and the list shown before anything else, so a reload after an error or
     * an empty result starts from the same state. For example, a READY model with 0 payments
     * leaves the list visible but empty and then shows the panel over it.
     */
    private void loadPayments() {
        mEmptyState.setVisibility(View.GONE);
        mAllPaymentsList.setVisibility(View.VISIBLE);
        if ( ServiceLocator.get( PaymentModel.class ).getState() == BaseModel.State.READY ) {
            hideSpinner();
            payments = ServiceLocator.get(PaymentModel.class).getPayments();
            // A new adapter is made on each call, so every reload replaces the previous adapter
            // instead of updating it.
            adapter = new PaymentHistoryAdapter( payments, new AllPaymentsListener(this));
            mAllPaymentsList.setAdapter( adapter );

            mAllPaymentsList.setLayoutManager( new LinearLayoutManager(Pivo.getContext(), RecyclerView.VERTICAL, false) );

            // Without this guard, each reload would add one more BottomSpaceDecoration to the same
            // RecyclerView.
            if (mAllPaymentsList.getItemDecorationCount() == 0) {
                // getDimension returns pixels for the current display as a float, and the cast
                // drops any fraction.
                int px = (int) getResources().getDimension(R.dimen.space_24);
                mAllPaymentsList.addItemDecoration(
                        new PaymentHistoryPage.BottomSpaceDecoration(px)
                );
            }
            mSwipeRefreshLayout.setEnabled(true);

            // Passing false shows the panel without setting the title and text. They keep what
            // they already held, such as the layout's text or the strings set by an earlier error.
            if (payments.size() == 0) {
                showEmptyState(false);
            }
        } else {
            // The spinner stays until a later ready event. Pull-to-refresh stays off while the
            // model is not READY.
            showSpinner();
            mSwipeRefreshLayout.setEnabled(false);
        }

        // Set in both branches to the same shared instance.
        mSwipeRefreshLayout.setOnRefreshListener(EcomPaymentRefreshListener.INSTANCE);

    }

    /**
     * Only true loads the title and text from string resources. false only makes the panel
     * visible.
     */
    private void showEmptyState(boolean addImage) {
        mEmptyState.setVisibility(View.VISIBLE);

        if (addImage) {
            mEmptyTitle.setText(getContext().getString(R.string.payment_list_empty_title));
            mEmptyText.setText(getContext().getString(R.string.ecom_payment_list_empty_text));
        }
    }

    /**
     * Static, so the fragment is passed in. Taps are ignored while the spinner shows. A payment
     * that is not an ActionItem opens with false and logs a label by its class. An ActionItem
     * opens plainly and logs by paymentExists. Anything else opens plainly and logs LABEL_DEFAULT.
     * thisFragment.page must be a MenuPage, or the cast throws ClassCastException.
     */
    public static void trackPaymentEvent(MenuPageMainViewAllPaymentListFragment thisFragment, Object object, boolean paymentExists) {
        if (thisFragment.isSpinnerVisible()) return;

        if (paymentExists && !(object instanceof ActionItem)) {
            ((MenuPage) thisFragment.page).openItem(object, false);

            if(object instanceof PaymentDetails){
                int paymentTypeInt = ((PaymentDetails) object).type;
                // Type 0 logs LABEL_OPENED and every other type logs LABEL_ADDED, so type 2 gives
                // LABEL_ADDED.
                String actionLabel = paymentTypeInt == 0 ? AnalyticsKeys.LABEL_OPENED : AnalyticsKeys.LABEL_ADDED;
                AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.CATEGORY, AnalyticsKeys.ACTION, actionLabel);
            } else if (object instanceof ReceiptItem){
                AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.CATEGORY, AnalyticsKeys.ACTION, AnalyticsKeys.LABEL_OPENED);
            } else {
                AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.CATEGORY, AnalyticsKeys.ACTION, AnalyticsKeys.LABEL_PAYMENT_LIST);
            }

        } else if (object instanceof ActionItem) { // Action item is clicked
            ((MenuPage) thisFragment.page).openItem(object);
            if (paymentExists){
                AnalyticsTracker.getInstance().trackMedia( AnalyticsKeys.CATEGORY, AnalyticsKeys.ACTION, AnalyticsKeys.LABEL_PAYMENT_ITEM);
            } else {
                AnalyticsTracker.getInstance().trackMedia( AnalyticsKeys.CATEGORY, AnalyticsKeys.ACTION, AnalyticsKeys.LABEL_EMPTY);
            }

        } else {
            ((MenuPage) thisFragment.page).openItem(object);
            AnalyticsTracker.getInstance().trackMedia( AnalyticsKeys.CATEGORY, AnalyticsKeys.ACTION, AnalyticsKeys.LABEL_DEFAULT);
        }

    }

    @Subscribe
    public void onPaymentListModelReadyEvent( PaymentListReadyEvent event ) {
        // No error makes the fragment read the model again. A failed load shows the empty
        // state with its title and text filled in.
        if ( event.error == null ) {
            loadPayments();
        } else {
            hideSpinner();
            mAllPaymentsList.setVisibility(View.GONE);
            showEmptyState( true );
        }

        // Done after either branch, so the pull indicator stops whether the load succeeded or
        // failed.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Subscribe
    public void onPaymentListModelUpdatingEvent( PaymentListUpdatingEvent event ) {
        // Only the spinner changes and the old list stays. trackPaymentEvent ignores taps until
        // the spinner is hidden again.
        showSpinner();
    }

    @Override
    public final void onViewCreated(View rootView) {
        // The first load. If the model is not READY yet, the spinner remains until a ready event
        // arrives.
        loadPayments();
    }
}
