/*
 * Binds the two child views of a Pivo2WaitSpinnerButton and clears them again. The constructor
 * looks up the spinner icon and the text by id, and each must exist with the expected type. unbind
 * then sets both fields to null.
 */
package fi.op.android.lompsa.widget;

import android.view.View;

import butterknife.Unbinder;

import fi.op.android.lompsa.R;
import butterknife.internal.Utils;

public class Pivo2WaitSpinnerButton_ViewBinding implements Unbinder {
  private Pivo2WaitSpinnerButton target;

  public Pivo2WaitSpinnerButton_ViewBinding(Pivo2WaitSpinnerButton target, View source) {
    this.target = target;

    target.mSpinnerIcon = Utils.findRequiredViewAsType(source, R.id.spinner_icon, "field 'mSpinnerIcon'", LompsaImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", LompsaTextView.class);
  }

  @Override
  public void unbind() {
    Pivo2WaitSpinnerButton target = this.target;
    // Because the first call nulls target, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    this.target = null;

    target.mSpinnerIcon = null;
    target.mText = null;
  }
}
