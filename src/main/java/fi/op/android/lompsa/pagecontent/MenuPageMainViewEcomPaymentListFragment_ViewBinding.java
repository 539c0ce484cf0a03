/*
 * Binds the Ecom payment list fragment's six views in its constructor after the PageContent
 * binding, and unbind undoes this. Each lookup must find a view of the stated type in source or it
 * fails. unbind sets the fragment's fields back to null, then lets the base binding clear its own
 * part. A binding can be unbound only once.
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

public class MenuPageMainViewEcomPaymentListFragment_ViewBinding extends PageContent_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null, which marks the binding as cleared.
   */
  private MenuPageMainViewEcomPaymentListFragment target;

  public MenuPageMainViewEcomPaymentListFragment_ViewBinding(MenuPageMainViewEcomPaymentListFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mAllPaymentsList = Utils.findRequiredViewAsType(source, R.id.main_view_payment_list_all, "field 'mAllPaymentsList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyState = Utils.findRequiredViewAsType(source, R.id.cl_payment_list_empty_state, "field 'mEmptyState'", ConstraintLayout.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.payment_list_image, "field 'mEmptyImage'", LompsaImageView.class);
    target.mEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tv_payment_list_empty_title, "field 'mEmptyTitle'", LompsaTextView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_payment_list_empty_text, "field 'mEmptyText'", LompsaTextView.class);
  }

  @Override
  public void unbind() {
    MenuPageMainViewEcomPaymentListFragment target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the fragment once unbind runs.
    this.target = null;

    target.mAllPaymentsList = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyState = null;
    target.mEmptyImage = null;
    target.mEmptyTitle = null;
    target.mEmptyText = null;

    // The base binding is cleared last, after this class has released its own fields.
    super.unbind();
  }
}
