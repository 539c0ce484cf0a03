/*
 * Connects clicks on the account_selector view to AccountSelectorWidget.onAccountSelectorClicked
 * through a DebouncingOnClickListener, and removes that listener on unbind.
 */
package fi.op.android.lompsa.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fi.op.android.lompsa.R;

/**
 * Wires AccountSelectorWidget's click (ButterKnife.bind in setup finds this class by name).
 */
public class AccountSelectorWidget_ViewBinding implements Unbinder {
    private AccountSelectorWidget target;

    private View selectorView;

    public AccountSelectorWidget_ViewBinding(final AccountSelectorWidget target, View source) {
        this.target = target;
        selectorView = Utils.findRequiredView(source, R.id.account_selector, "method 'onAccountSelectorClicked'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
        // current one, so rapid double taps call the handler once.
        selectorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onAccountSelectorClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, since target and selectorView were already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        selectorView.setOnClickListener(null);
        selectorView = null;
    }
}
