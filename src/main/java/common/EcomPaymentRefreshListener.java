/*
 * Stateless swipe-to-refresh listener whose shared INSTANCE can be registered on any
 * SwipeRefreshLayout; each pull calls the fragment's static refreshPayments without passing the
 * layout or a fragment instance.
 */
package common;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fi.op.android.lompsa.pagecontent.MenuPageMainViewEcomPaymentListFragment;

public final class EcomPaymentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public static final EcomPaymentRefreshListener INSTANCE = new EcomPaymentRefreshListener();

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        MenuPageMainViewEcomPaymentListFragment.refreshPayments();
    }
}
