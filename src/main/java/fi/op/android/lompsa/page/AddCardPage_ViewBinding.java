/*
 * Binds the card page's web view container, error view and two header layouts to the page's
 * fields. It also routes taps on one more required view to the page's onHeaderLeftClicked through
 * a debounced listener.
 */
package fi.op.android.lompsa.page;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.widget.LompsaWebViewContainer;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AddCardPage_ViewBinding extends Page_ViewBinding {
  private AddCardPage target;

  private View headerRightView;

  public AddCardPage_ViewBinding(final AddCardPage page, View view) {
    super(page, view);

    this.target = page;

    page.mWebViewContainer = Utils.findRequiredViewAsType(view, 2131363925, "field 'mWebViewContainer'", LompsaWebViewContainer.class);
    // mErrorText is looked up without a type cast, so it accepts any view class at that id.
    page.mErrorText = Utils.findRequiredView(view, 2131363507, "field 'mErrorText'");
    page.mHeaderLayout = Utils.findRequiredViewAsType(view, 2131362193, "field 'mHeaderLayout'", ConstraintLayout.class);
    page.mOnboardingHeader = Utils.findRequiredViewAsType(view, 2131362273, "field 'mOnboardingHeader'", ConstraintLayout.class);
    // This view is bound only for its click. It is kept in headerRightView, and its taps call
    // onHeaderLeftClicked.
    View view2 = Utils.findRequiredView(view, 2131362644, "method 'onHeaderLeftClicked'");
    headerRightView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public final void doClick(View p0) {
        page.onHeaderLeftClicked();
      }
    });
  }
}
