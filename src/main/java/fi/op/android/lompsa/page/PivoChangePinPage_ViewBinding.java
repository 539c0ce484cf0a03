/*
 * Binds a PivoChangePinPage to its layout after the base binding runs. The keyboard, the view
 * pager and the animated PIN view are assigned to page fields by resource id, and one header view
 * gets a debounced click listener that calls onHeaderRightClicked.
 */
package fi.op.android.lompsa.page;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import fi.op.android.lompsa.widget.AnimatedPinView;
import fi.op.android.lompsa.widget.LompsaVKB;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PivoChangePinPage_ViewBinding extends Page_ViewBinding {
  private PivoChangePinPage page;
  private View headerRightView;

  public PivoChangePinPage_ViewBinding(PivoChangePinPage target, View view) {
    super(target, view);

    page = target;

    target.mLompsaVKB = Utils.findRequiredViewAsType(view, 2131363916, "field 'mLompsaVKB'", LompsaVKB.class);
    target.mChangePinViewPager = Utils.findRequiredViewAsType(view, 2131363919, "field 'mChangePinViewPager'", ViewPager.class);
    target.mAnimatedPinView = Utils.findRequiredViewAsType(view, 2131362168, "field 'mAnimatedPinView'", AnimatedPinView.class);
    // Only the click is bound for this view. The reference is kept in headerRightView, not on the
    // page.
    View view_headerRight = Utils.findRequiredView(view, 2131362822, "method 'onHeaderRightClicked'");
    headerRightView = view_headerRight;
    view_headerRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onHeaderRightClicked();
      }
    });
  }
}
