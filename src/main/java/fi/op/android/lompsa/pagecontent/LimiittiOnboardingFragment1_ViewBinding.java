/*
 * Binds the one required text view into mText of LimiittiOnboardingFragment1 after the superclass
 * binding; a layout without that ID fails while binding.
 */
package fi.op.android.lompsa.pagecontent;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

public class LimiittiOnboardingFragment1_ViewBinding extends PageContent_ViewBinding {
  private LimiittiOnboardingFragment1 target;

  public LimiittiOnboardingFragment1_ViewBinding(LimiittiOnboardingFragment1 target,
      View source) {
    super(target, source);

    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, 2131362933, "field 'mText'", TextView.class);
  }
}
