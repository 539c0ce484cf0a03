/*
 * Looks up the required accountSelectorMenu list inside the given source view and stores it in the
 * menu's field; unbind clears that field again.
 */
package fi.op.android.lompsa.widget;

import android.view.View;

import butterknife.Unbinder;

import fi.op.android.lompsa.R;

import common.ViewFinder;

public class AccountSelectorMenu_ViewBinding implements Unbinder {
  private AccountSelectorMenu target;

  public AccountSelectorMenu_ViewBinding(AccountSelectorMenu target, View source) {
    this.target = target;

    target.mAccountsList = ViewFinder.findRequiredViewAsType(source, R.id.accountSelectorMenu, "field 'mAccountsList'", LompsaListView.class);
  }

  @Override
  public void unbind() {
    AccountSelectorMenu target = this.target;
    // Clearing target first makes a second unbind call do nothing instead of touching the menu
    // again.
    this.target = null;
    if (target != null) {
      target.mAccountsList = null;
    }
  }
}
