/*
 * Binds the user profile page's root container by id and routes clicks on the back button, through
 * a debouncing listener, to onHeaderLeftClicked; both lookups are required and throw if the view
 * is missing.
 */
package fi.op.android.lompsa.page;

import android.view.View;
import android.widget.FrameLayout;

import fi.op.android.lompsa.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PivoUserProfilePage_ViewBinding extends Page_ViewBinding {
  private PivoUserProfilePage target;

  private View backView;

  public PivoUserProfilePage_ViewBinding(PivoUserProfilePage target, View source) {
    super(target, source);

    this.target = target;

    target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'mRootContainer'", FrameLayout.class);
    backView = Utils.findRequiredView(source, R.id.back_button, "method 'onHeaderLeftClicked'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onHeaderLeftClicked();
      }
    });
  }
}
