/*
 * Shows a narrower payment list. It uses the same layout, loading steps and event handling as the
 * all-payments fragment, but asks the model only for payments of the four type codes listed in
 * loadPayments. Taps go through EcomPaymentsListener. trackEvent opens the tapped item and logs no
 * analytics. Two static helpers work on the shared PaymentModel without a fragment instance:
 * clearListener sets the model's listener to null, and refreshPayments calls the model's start
 * with null.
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

import java.util.ArrayList;
import java.util.List;

import o.ActionItem;
import o.EcomPaymentsListener;
import common.EcomPaymentRefreshListener;
import o.BaseModel;
import o.Layout;
import o.PaymentHistoryAdapter;
import o.PaymentListReadyEvent;
import o.PaymentListUpdatingEvent;
import o.PaymentModel;
import common.ServiceLocator;
import org.greenrobot.eventbus.Subscribe;

@Layout(R.layout.fragment_main_view_payment_list)
public class MenuPageMainViewEcomPaymentListFragment extends PageContent {
    @BindView(R.id.main_view_payment_list_all) protected RecyclerView mAllPaymentsList;
    @BindView(R.id.cl_payment_list_empty_state) protected ConstraintLayout mEmptyState;
    @BindView(R.id.payment_list_image) protected LompsaImageView mEmptyImage;
    @BindView(R.id.tv_payment_list_empty_title) protected LompsaTextView mEmptyTitle;
    @BindView(R.id.tv_payment_list_empty_text) protected LompsaTextView mEmptyText;

    @BindView(R.id.swipeRefreshLayout) protected SwipeRefreshLayout mSwipeRefreshLayout;

    private List<Object> payments;
    private PaymentHistoryAdapter adapter;

    /**
     * Protected, unlike the all-payments constructor, so it can be called only from this package
     * or from subclasses.
     */
    protected MenuPageMainViewEcomPaymentListFragment(Page page) { super(page); }

    /**
     * Resets the panel and list first, as in the all-payments fragment, so a reload after an error
     * starts from a visible list.
     */
    private void loadPayments() {
        mEmptyState.setVisibility(View.GONE);
        mAllPaymentsList.setVisibility(View.VISIBLE);
        if ( ServiceLocator.get( PaymentModel.class ).getState() == BaseModel.State.READY ) {
            hideSpinner();
            // A new list of four type codes is built on each load and given to the model. The
            // model picks the payments it returns, and an empty result shows the panel below.
            List<Integer> ecomTypes = new ArrayList<>();
            ecomTypes.add(0);
            ecomTypes.add(3);
            ecomTypes.add(2);
            ecomTypes.add(4);
            payments = ServiceLocator.get(PaymentModel.class).getPayments(ecomTypes);
            // A new adapter on every load replaces the old one.
            adapter = new PaymentHistoryAdapter(payments, new EcomPaymentsListener(this));
            mAllPaymentsList.setAdapter( adapter );

            mAllPaymentsList.setLayoutManager(new LinearLayoutManager(Pivo.getContext(), RecyclerView.VERTICAL, false) );
            // Keeps reloads from adding another bottom-space decoration each time.
            if (mAllPaymentsList.getItemDecorationCount() == 0) {
                int px = (int) getResources().getDimension(R.dimen.space_24);
                mAllPaymentsList.addItemDecoration(
                        new PaymentHistoryPage.BottomSpaceDecoration(px)
                );
            }
            mSwipeRefreshLayout.setEnabled(true);

            // false shows the panel without setting the title and text, which keep their earlier
            // contents.
            if (payments.size() == 0) {
                showEmptyState(false);
            }
        } else {
            // While the model is loading, the spinner shows and pull-to-refresh is off.
            showSpinner();
            mSwipeRefreshLayout.setEnabled(false);
        }
        // The same singleton listener the all-payments fragment uses.
        mSwipeRefreshLayout.setOnRefreshListener(EcomPaymentRefreshListener.INSTANCE);

    }

    /**
     * Only true sets the title and text from resources.
     */
    private void showEmptyState(boolean addImage) {
        mEmptyState.setVisibility(View.VISIBLE);

        if (addImage) {
            mEmptyTitle.setText(getContext().getString(R.string.payment_list_empty_title));
            mEmptyText.setText(getContext().getString(R.string.ecom_payment_list_empty_text));
        }
    }

    /**
     * Ignored while the spinner shows. Only a payment that is not an ActionItem opens with false.
     * Every ActionItem takes the other branch, even when paymentExists is true.
     */
    public static void trackEvent(MenuPageMainViewEcomPaymentListFragment thisFragment, Object object, boolean paymentExists) {
        if (thisFragment.isSpinnerVisible()) return;

        if (paymentExists && !(object instanceof ActionItem)) {
            ((MenuPage) thisFragment.page).openItem(object, false);

        } else {
            ((MenuPage) thisFragment.page).openItem(object);
        }
    }

    @Subscribe
    public void onPaymentListModelReadyEvent( PaymentListReadyEvent event ) {
        // No error makes the fragment read the filtered list from the model again. A failed
        // load shows the filled-in empty state.
        if ( event.error == null ) {
            loadPayments();
        } else {
            hideSpinner();
            mAllPaymentsList.setVisibility(View.GONE);
            showEmptyState( true );
        }

        // Stops the pull indicator after both success and error.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Subscribe
    public void onPaymentListModelUpdatingEvent( PaymentListUpdatingEvent event ) {
        // Shows the spinner only, which also makes trackEvent ignore taps until it is hidden.
        showSpinner();
    }

    @Override
    public final void onViewCreated(View rootView) {
        // The first load; it may only show the spinner if the model is not READY yet.
        loadPayments();
    }

    public static void clearListener() {
        // Acts on the one model instance from ServiceLocator, so it affects any screen that set a
        // listener on that model.
        ServiceLocator.get(PaymentModel.class).setListener(null);
    }

    /** Pull-to-refresh of the payment lists (common.EcomPaymentRefreshListener): loads the payments again. */
    public static void refreshPayments() {
        // Works through ServiceLocator rather than a fragment. The list on screen changes only
        // when loadPayments runs again, as on a PaymentListReadyEvent.
        ServiceLocator.get(PaymentModel.class).start(null);
    }
}
