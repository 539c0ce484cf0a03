/*
 * Binds the one required text view into mText of LimiittiOnboardingFragment3 after the superclass
 * binding; a missing ID fails while binding.
 */
package fi.op.android.lompsa.pagecontent;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

public class LimiittiOnboardingFragment3_ViewBinding extends PageContent_ViewBinding {
  private LimiittiOnboardingFragment3 target;

  public LimiittiOnboardingFragment3_ViewBinding(LimiittiOnboardingFragment3 target,
      View source) {
    super(target, source);

    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, 2131363556, "field 'mText'", TextView.class);
  }
}
