/*
 * Binds FullscreenImagePage's views. The save and cancel buttons are stored in the page's fields
 * and given debounced click listeners that call onSavePressed and onCancelPressed. The spinner and
 * the save-button row are bound as plain fields. The page's onViewCreated dereferences the button
 * row and both buttons, so this binding must be done before that method runs.
 */
package fi.op.android.lompsa.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaDefaultButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FullscreenImagePage_ViewBinding extends Page_ViewBinding {
  private FullscreenImagePage target;

  private View view2131362034;

  private View view2131361918;

  public FullscreenImagePage_ViewBinding(final FullscreenImagePage target, final View source) {
    super(target, source);

    this.target = target;

    View view;
    // A single lookup serves both the field and the listener; castView then checks the type and
    // throws, quoting the field, on a mismatch.
    view = Utils.findRequiredView(source, R.id.image_activity_save_button, "field 'mSaveButton' and method 'onSavePressed'");
    target.mSaveButton = Utils.castView(view, R.id.image_activity_save_button, "field 'mSaveButton'", LompsaDefaultButton.class);
    view2131362034 = view;
    // The debouncing listener ignores a click arriving right after a handled one, so a double tap
    // does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onSavePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_activity_cancel_button, "field 'mCancelButton' and method 'onCancelPressed'");
    target.mCancelButton = Utils.castView(view, R.id.image_activity_cancel_button, "field 'mCancelButton'", LompsaDefaultButton.class);
    view2131361918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onCancelPressed();
      }
    });
    // Bound as required, so after this line spin is non-null; a missing spinner view throws here.
    target.spin = Utils.findRequiredViewAsType(source, R.id.web_activity_spinner, "field 'spin'", ImageView.class);
    target.mSaveImageButtons = Utils.findRequiredViewAsType(source, R.id.image_activity_save_buttons, "field 'mSaveImageButtons'", LinearLayout.class);
  }
}
