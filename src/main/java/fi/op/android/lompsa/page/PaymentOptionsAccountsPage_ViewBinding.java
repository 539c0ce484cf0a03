/*
 * Binds a PaymentOptionsAccountsPage to its layout. It stores the accounts recycler view in the
 * page's field, then attaches a debounced click listener on the header back arrow that calls
 * onHeaderRightClicked.
 */
package fi.op.android.lompsa.page;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentOptionsAccountsPage_ViewBinding extends Page_ViewBinding {
  private PaymentOptionsAccountsPage target;

  private View viewHeaderBackArrow;

  public PaymentOptionsAccountsPage_ViewBinding(final PaymentOptionsAccountsPage target, View source) {
    super(target, source);

    this.target = target;

    target.mAccountsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_accounts, "field 'mAccountsRecyclerView'", RecyclerView.class);
    View view;
    // The lookup fails with the quoted description if the layout has no header back arrow.
    view = Utils.findRequiredView(source, R.id.header_back_arrow, "method 'onHeaderRightClicked'");
    viewHeaderBackArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderRightClicked();
      }
    });
  }
}
