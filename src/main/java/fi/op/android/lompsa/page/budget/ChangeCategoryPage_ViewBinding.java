/*
 * Binds the top-level category list and the report details panel of ChangeCategoryPage, and sends
 * close arrow clicks through a debounced listener to onCloseClicked.
 */
package fi.op.android.lompsa.page.budget;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page_ViewBinding;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class ChangeCategoryPage_ViewBinding extends Page_ViewBinding {
  private ChangeCategoryPage target;

  private View closeView;

  public ChangeCategoryPage_ViewBinding(ChangeCategoryPage target, View source) {
    super(target, source);

    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.category_rv, "field 'mRv'", RecyclerView.class);
    // Like mRv, this lookup throws when the id is missing or its view is not a ConstraintLayout.
    target.mCl = Utils.findRequiredViewAsType(source, R.id.change_category, "field 'mCl'", ConstraintLayout.class);
    View view;
    // The close arrow is bound only for its click, so no page field holds it. The quoted text
    // names the method in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.change_category_close_arrow, "method 'onCloseClicked'");
    closeView = view;
    // The debouncing listener drops a click that comes right after another, so a double tap cannot
    // call goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }
}
