package o;

import fi.op.android.lompsa.pagecontent.MenuPageMainViewAllPaymentListFragment;

/**
 * A tap on a row of the main view's all-payments list: the fragment opens the row's item.
 */
public final class AllPaymentsListener implements PaymentHistoryAdapter.PaymentActionListener {
    private final MenuPageMainViewAllPaymentListFragment fragment;

    public AllPaymentsListener(MenuPageMainViewAllPaymentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(Action action, Object item) {
        MenuPageMainViewAllPaymentListFragment.trackPaymentEvent(fragment, item, true);
    }
}
