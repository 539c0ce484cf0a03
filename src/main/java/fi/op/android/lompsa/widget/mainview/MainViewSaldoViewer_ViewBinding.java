/*
 * Fills a MainViewSaldoViewer instance's waiting, error and saldo-switcher view fields from its
 * layout and sends clicks on the failed-items retry button to onMainViewItemsRetryClicked. Every
 * lookup is required and typed by the field it fills. unbind clears those fields and the retry
 * listener, and a second call throws.
 */
package fi.op.android.lompsa.widget.mainview;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaViewPager;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class MainViewSaldoViewer_ViewBinding implements Unbinder {
    private MainViewSaldoViewer target;

    /**
     * Kept only so unbind can detach the retry listener, since the target has no field for this
     * button.
     */
    private View itemsRetryView;

    public MainViewSaldoViewer_ViewBinding(final MainViewSaldoViewer target,
                                           View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted field name when its id is missing from
        // source.
        target.mSaldoWaiting = Utils.findRequiredViewAsType(source, R.id.saldo_waiting_layout, "field 'mSaldoWaiting'", ConstraintLayout.class);
        target.mSaldoError = Utils.findRequiredViewAsType(source, R.id.saldo_error_layout, "field 'mSaldoError'", ConstraintLayout.class);
        target.mSaldoSwitcher = Utils.findRequiredViewAsType(source, R.id.saldo_switcher, "field 'mSaldoSwitcher'", LompsaViewPager.class);
        target.mSaldoSwitcherViewPagerDotIndicator = Utils.findRequiredViewAsType(source, R.id.saldo_switcher_vp_dot_indicator, "field 'mSaldoSwitcherViewPagerDotIndicator'", ViewPagerPageDotIndicator.class);
        target.mSaldoSwitcherContainer = Utils.findRequiredViewAsType(source, R.id.saldo_switcher_container, "field 'mSaldoSwitcherContainer'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.saldo_items_failed_retry_btn, "method 'onMainViewItemsRetryClicked'");
        itemsRetryView = view;
        // The debouncing listener ignores a click that quickly follows one already handled, so one
        // retry tap triggers one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onMainViewItemsRetryClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MainViewSaldoViewer target = this.target;
        // target is null after the first unbind, so repeating the call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSaldoWaiting = null;
        target.mSaldoError = null;
        target.mSaldoSwitcher = null;
        target.mSaldoSwitcherViewPagerDotIndicator = null;
        target.mSaldoSwitcherContainer = null;

        // Removing the listener drops the view's reference, through the anonymous class, to the
        // unbound target.
        itemsRetryView.setOnClickListener(null);
        itemsRetryView = null;
    }
}
