package fi.op.android.lompsa.page;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;

import common.ClickListener;
import common.ViewFinder;

/**
 * Binds the account list and wires the header back arrow to onHeaderRightClicked.
 * recyclerView_accounts must be a RecyclerView.
 */
public class PaymentOptionsAccountsPage_ViewBinding extends Page_ViewBinding {
  private PaymentOptionsAccountsPage target;

  private View viewHeaderBackArrow;

  public PaymentOptionsAccountsPage_ViewBinding(final PaymentOptionsAccountsPage target, View source) {
    super(target, source);

    this.target = target;

    target.mAccountsRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recyclerView_accounts, "field 'mAccountsRecyclerView'", RecyclerView.class);
    View view;
    view = ViewFinder.findRequiredView(source, R.id.header_back_arrow, "method 'onHeaderRightClicked'");
    viewHeaderBackArrow = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick() {
        target.onHeaderRightClicked();
      }
    });
  }
}
