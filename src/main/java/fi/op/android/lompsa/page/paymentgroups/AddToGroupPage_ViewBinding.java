/*
 * Binds an AddToGroupPage. Two ConstraintLayouts and a RecyclerView of groups are stored on the
 * page, and the add-new-group and close views forward debounced clicks to the page's handlers.
 * Every lookup is required, so the layout must contain all five ids.
 */
package fi.op.android.lompsa.page.paymentgroups;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.page.Page_ViewBinding;


import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddToGroupPage_ViewBinding extends Page_ViewBinding {
  private AddToGroupPage target;

  private View addNewGroupView;

  private View closeView;

  public AddToGroupPage_ViewBinding(AddToGroupPage target, View source) {
    super(target, source);
    this.target = target;

    // Both containers are looked up unconditionally, so neither may be missing from the layout,
    // whichever one the page later shows.
    target.mEmptyContent = Utils.findRequiredViewAsType(source, 2131362200, "field 'mEmptyContent'", ConstraintLayout.class);
    target.mGroupsExists = Utils.findRequiredViewAsType(source, 2131362201, "field 'mGroupsExists'", ConstraintLayout.class);
    target.mAllGroupsList = Utils.findRequiredViewAsType(source, 2131363217, "field 'mAllGroupsList'", RecyclerView.class);
    View view;
    // The add-new-group view is only a click source. Its reference stays in addNewGroupView, and
    // the page reaches it only through onAddNewGroupClick.
    view = Utils.findRequiredView(source, 2131362199, "method 'onAddNewGroupClick'");
    addNewGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNewGroupClick();
      }
    });
    view = Utils.findRequiredView(source, 2131362775, "method 'onCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }
}
