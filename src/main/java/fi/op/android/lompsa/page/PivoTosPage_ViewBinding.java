/*
 * Connects the PivoTosPage layout to the page: each bound field is looked up by id in the source
 * view and cast to its declared type. The continue and back buttons get click listeners that call
 * onContinueClicked and onHeaderLeftClicked. The required lookups throw when a view is missing or
 * has the wrong type, and the quoted field names appear in that error.
 */
package fi.op.android.lompsa.page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.Pivo2WaitSpinnerButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PivoTosPage_ViewBinding extends Page_ViewBinding {
  private PivoTosPage target;

  private View continueView;

  private View backView;

  public PivoTosPage_ViewBinding(PivoTosPage target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.animation_container, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.dark_blue_header, "field 'mHeader'", LompsaTextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.tos_view, "field 'mLinearLayout'", LinearLayout.class);
    target.mTosLinearLayout = Utils.findRequiredViewAsType(source, R.id.tos_linear_layout, "field 'mTosLinearLayout'", LinearLayout.class);
    // The continue button is looked up once and serves both as the mButton field and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'mButton' and method 'onContinueClicked'");
    target.mButton = Utils.castView(view, R.id.continue_button, "field 'mButton'", Pivo2WaitSpinnerButton.class);
    continueView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the first one has been
    // handled, so a quick double tap runs doClick once.
    continueView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onContinueClicked();
      }
    });
    target.mButtonBg = Utils.findRequiredViewAsType(source, R.id.button_bg, "field 'mButtonBg'", ConstraintLayout.class);
    // The back button has no field on the page; only the view holding its click handler is kept.
    backView = Utils.findRequiredView(source, R.id.back_button, "method 'onHeaderLeftClicked'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onHeaderLeftClicked();
      }
    });
  }
}
