package o;

import fi.op.android.lompsa.pagecontent.MenuPageMainViewEcomPaymentListFragment;

/**
 * A tap on a row of the main view's e-commerce payments list: the fragment opens the row's item.
 */
public final class EcomPaymentsListener implements PaymentHistoryAdapter.PaymentActionListener {
    private final MenuPageMainViewEcomPaymentListFragment fragment;

    public EcomPaymentsListener(MenuPageMainViewEcomPaymentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(Action action, Object item) {
        MenuPageMainViewEcomPaymentListFragment.trackEvent(fragment, item, true);
    }
}
