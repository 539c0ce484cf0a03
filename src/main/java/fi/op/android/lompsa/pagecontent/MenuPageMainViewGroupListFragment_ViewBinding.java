/*
 * Binds the group list fragment's views: its RecyclerView, a refresh layout under its own id, the
 * empty-state title and text, and the add-group container. The container is stored as a field and
 * also gets a debounced click listener that calls onAddGroupPressed on the fragment. The
 * empty-state ids match those the payment list bindings use. Each lookup fails when its id is
 * missing from source or holds a view of another type.
 */
package fi.op.android.lompsa.pagecontent;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaTextView;


import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MenuPageMainViewGroupListFragment_ViewBinding extends PageContent_ViewBinding {
  private MenuPageMainViewGroupListFragment target;

  /**
   * The add-group view, kept so its click listener can be reached through this binding.
   */
  private View addGroupView;

  public MenuPageMainViewGroupListFragment_ViewBinding(final MenuPageMainViewGroupListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mAllGroupsList = Utils.findRequiredViewAsType(source, R.id.main_view_groups_rv, "field 'mAllGroupsList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.main_view_group_list_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyState = Utils.findRequiredViewAsType(source, R.id.cl_payment_list_empty_state, "field 'mEmptyState'", ConstraintLayout.class);
    target.mEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tv_payment_list_empty_title, "field 'mEmptyTitle'", LompsaTextView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_payment_list_empty_text, "field 'mEmptyText'", LompsaTextView.class);
    // Found once as a View and then cast, because it fills the mAddGroupParent field and also
    // takes the click listener.
    view = Utils.findRequiredView(source, R.id.cl_add_group, "field 'mAddGroupParent' and method 'onAddGroupPressed'");
    target.mAddGroupParent = Utils.castView(view, R.id.cl_add_group, "field 'mAddGroupParent'", ConstraintLayout.class);
    addGroupView = view;
    // Debounced, so a quick second tap does not call onAddGroupPressed again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddGroupPressed();
      }
    });
  }
}
