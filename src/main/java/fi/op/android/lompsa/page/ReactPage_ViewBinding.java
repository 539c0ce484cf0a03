/*
 * Binds a ReactPage's views into its fields through Butter Knife, after the base Page_ViewBinding
 * has bound the shared page views. It also routes taps on the close and cancel buttons to the
 * page's onCloseClicked and onCancelClicked. Every lookup is required, so a layout that lacks any
 * of these ids fails while the binding is being built instead of leaving a field null.
 */
package fi.op.android.lompsa.page;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.react.ReactRootView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaLottieAnimationView;
import fi.op.android.lompsa.widget.LompsaTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReactPage_ViewBinding extends Page_ViewBinding {
  private ReactPage target;

  /**
   * Holds the close view that this binding attached a listener to; the page itself gets no field
   * for this view or for the cancel view.
   */
  private View closeButton;

  private View cancelButton;

  public ReactPage_ViewBinding(final ReactPage target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when the id is absent or
    // the view is not of the given class.
    target.mReactRootView = Utils.findRequiredViewAsType(source, R.id.react_native_container, "field 'mReactRootView'", ReactRootView.class);
    target.mWaitAnim = Utils.findRequiredViewAsType(source, R.id.wait_anim, "field 'mWaitAnim'", LompsaLottieAnimationView.class);
    target.mWaitAnimBg = Utils.findRequiredView(source, R.id.wait_anim_bg, "field 'mWaitAnimBg'");
    target.mWaitAnimMessage = Utils.findRequiredViewAsType(source, R.id.wait_anim_message, "field 'mWaitAnimMessage'", LompsaTextView.class);
    target.mReactViewError = Utils.findRequiredViewAsType(source, R.id.react_view_error, "field 'mReactViewError'", ConstraintLayout.class);
    target.mReactViewErrorHeader = Utils.findRequiredViewAsType(source, R.id.react_view_error_service_body_header, "field 'mReactViewErrorHeader'", LompsaTextView.class);
    target.mReactViewErrorCloseButton = Utils.findRequiredViewAsType(source, R.id.react_view_error_close_button, "field 'mReactViewErrorCloseButton'", Button.class);
    target.mReactViewErrorServiceHeader = Utils.findRequiredViewAsType(source, R.id.react_view_error_service_header, "field 'mReactViewErrorServiceHeader'", LompsaTextView.class);
    target.mReactViewErrorServiceBody = Utils.findRequiredViewAsType(source, R.id.react_view_error_service_body, "field 'mReactViewErrorServiceBody'", LompsaTextView.class);
    target.mCloseLayout = Utils.findRequiredViewAsType(source, R.id.close_layout, "field 'mCloseLayout'", ConstraintLayout.class);
    target.mTouchLayer = Utils.findRequiredViewAsType(source, R.id.touch_layer, "field 'mTouchLayer'", ConstraintLayout.class);
    View view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseClicked'");
    closeButton = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
    // main-thread post, so a quick double tap calls onCloseClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancelClicked'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }
}
