/*
 * Binds the all-payments fragment's views. The PageContent binding runs first, then each view is
 * looked up by id in source and stored in the fragment's matching field.
 * Utils.findRequiredViewAsType fails when an id is absent from the layout or the view has another
 * type, so the layout must hold all six ids.
 */
package fi.op.android.lompsa.pagecontent;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;

import butterknife.internal.Utils;

public class MenuPageMainViewAllPaymentListFragment_ViewBinding extends PageContent_ViewBinding {
  /**
   * The fragment whose fields this binding fills.
   */
  private MenuPageMainViewAllPaymentListFragment target;

  public MenuPageMainViewAllPaymentListFragment_ViewBinding(MenuPageMainViewAllPaymentListFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // The text in quotes only names the field in the error raised when this view cannot be found
    // or cast.
    target.mAllPaymentsList = Utils.findRequiredViewAsType(source, R.id.main_view_payment_list_all, "field 'mAllPaymentsList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyState = Utils.findRequiredViewAsType(source, R.id.cl_payment_list_empty_state, "field 'mEmptyState'", ConstraintLayout.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.payment_list_image, "field 'mEmptyImage'", LompsaImageView.class);
    target.mEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tv_payment_list_empty_title, "field 'mEmptyTitle'", LompsaTextView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_payment_list_empty_text, "field 'mEmptyText'", LompsaTextView.class);
  }
}
