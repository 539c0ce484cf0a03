/*
 * Base binding for pages. It fills the spinner layout and spinner fields that every Page has, and
 * subclass bindings call it first through super. unbind clears those two fields once; a repeat
 * call throws.
 */
package fi.op.android.lompsa.page;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaLottieAnimationView;

import butterknife.internal.Utils;

public class Page_ViewBinding implements Unbinder
{
  private Page target;

  public Page_ViewBinding(Page target, View view)
  {
    this.target = target;

    // Both lookups throw if their id is missing, so every page layout must contain spinner_layout
    // and spinner.
    target.mSpinnerLayout = Utils.findRequiredViewAsType(view, R.id.spinner_layout,
        "field 'mSpinnerLayout'", ConstraintLayout.class);
    target.mSpinner = Utils.findRequiredViewAsType(view, R.id.spinner, "field 'mSpinner'",
        LompsaLottieAnimationView.class);
  }

  @Override
  public void unbind()
  {
    // A local copy lets this.target be cleared at once, which makes any later unbind call hit the
    // IllegalStateException.
    Page target = this.target;
    if (target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mSpinnerLayout = null;
    target.mSpinner = null;
  }
}
