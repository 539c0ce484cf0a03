package fi.op.android.lompsa.widget;

import android.view.View;

import butterknife.Unbinder;

import fi.op.android.lompsa.R;

import common.ClickAction;
import common.ViewFinder;

public class AccountSelectorWidget_ViewBinding implements Unbinder {
  private AccountSelectorWidget target;

  private View accountSelectorView;

  public AccountSelectorWidget_ViewBinding(final AccountSelectorWidget target, View source) {
    this.target = target;

    View view;
    // R.id.account_selector must exist in the inflated view, or the required lookup fails.
    view = ViewFinder.findRequiredView(source, R.id.account_selector, "method 'onAccountSelectorClicked'");
    accountSelectorView = view;
    // Every click on that view is forwarded to onAccountSelectorClicked.
    view.setOnClickListener(new ClickAction() {
      @Override
      public final void run() {
        target.onAccountSelectorClicked();
      }
    });
  }
}
