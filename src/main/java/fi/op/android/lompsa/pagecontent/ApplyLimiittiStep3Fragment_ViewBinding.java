/*
 * Binds the step 3 fragment's root layout, button, image and three text views, and routes button
 * clicks through a debouncing listener to onButtonClicked. Every ID is required, so a layout
 * without one fails while binding.
 */
package fi.op.android.lompsa.pagecontent;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApplyLimiittiStep3Fragment_ViewBinding extends PageContent_ViewBinding {
  private ApplyLimiittiStep3Fragment target;

  private View buttonView;

  public ApplyLimiittiStep3Fragment_ViewBinding(final ApplyLimiittiStep3Fragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, 2131362552, "field 'mRootLayout'", FrameLayout.class);
    View view;
    // The button is fetched as a plain View so one object takes both the typed field and the
    // listener; onButtonClicked is called directly from here, so it must stay visible to this
    // package.
    view = Utils.findRequiredView(source, 2131361956, "field 'mButton' and method 'onButtonClicked'");
    target.mButton = Utils.castView(view, 2131361956, "field 'mButton'", LompsaDefaultButton.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClicked();
      }
    });
    target.mimage = Utils.findRequiredViewAsType(source, 2131362753, "field 'mimage'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, 2131362928, "field 'mTextView'", LompsaTextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, 2131362929, "field 'mTextView2'", LompsaTextView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, 2131362927, "field 'mHeader'", LompsaTextView.class);
  }
}
