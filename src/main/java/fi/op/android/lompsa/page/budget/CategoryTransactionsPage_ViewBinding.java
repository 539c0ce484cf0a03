/*
 * Binds the category transaction list and the header back arrow of CategoryTransactionsPage from
 * its inflated layout, and sends arrow clicks to onBackClicked.
 */
package fi.op.android.lompsa.page.budget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page_ViewBinding;
import fi.op.android.lompsa.widget.LompsaImageView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class CategoryTransactionsPage_ViewBinding extends Page_ViewBinding {
  private CategoryTransactionsPage target;

  private View headerPrevView;

  public CategoryTransactionsPage_ViewBinding(CategoryTransactionsPage target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has a different type. The quoted text
    // names the field in that error.
    target.mCategoryTransactionsList = Utils.findRequiredViewAsType(source, R.id.category_transactions_list, "field 'mCategoryTransactionsList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.header_prev, "field 'mHeaderPrev' and method 'onBackClicked'");
    target.mHeaderPrev = Utils.castView(view, R.id.header_prev, "field 'mHeaderPrev'", LompsaImageView.class);
    // A reference to the clicked view is kept in this binding.
    headerPrevView = view;
    // Butter Knife's debouncing listener ignores a click that comes right after another one, so a
    // double tap cannot trigger two back navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }
}
