/*
 * Binds PaymentVerificationPage's views and click handlers from an inflated layout. The
 * constructor looks up the root, the web view container and the error view as required views, then
 * wires the cancel, continue and close buttons to the page's matching methods through
 * DebouncingOnClickListener, which drops clicks that arrive in quick succession.
 */
package fi.op.android.lompsa.page.payment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page_ViewBinding;
import fi.op.android.lompsa.widget.LompsaWebViewContainer;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentVerificationPage_ViewBinding extends Page_ViewBinding

{

  private PaymentVerificationPage target;

  private View cancelView;
  private View continueView;
  private View closeView;

  public PaymentVerificationPage_ViewBinding(PaymentVerificationPage target, View source)
  {
    super(target , source);
    this.target = target;


    // A required lookup fails at once, with the quoted field name, if the layout lacks the id or
    // the view has the wrong type, so a renamed id shows up at bind time instead of as a null
    // later.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ConstraintLayout.class);
    target.mWebViewContainer = Utils.findRequiredViewAsType(
        source, R.id.payment_webview_container, "field 'mWebViewContainer'",
        LompsaWebViewContainer.class
    );
    target.mErrorText = Utils.findRequiredView(source, R.id.webview_error, "field 'mErrorText'");

    cancelView = Utils.findRequiredView(source, R.id.payment_cancel_btn, "method 'onCancelClicked'");
    cancelView
        .setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public final void doClick(View p0) {
                target.onCancelClicked();
              }
            }
        );
    continueView = Utils.findRequiredView(source, R.id.payment_continue_btn, "method 'onContinueClick'");
    continueView
        .setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public final void doClick(View p0) {
                target.onContinueClick();
              }
            }
        );
    // The close control is close_image, and it calls onCloseClicked, which only hides the panel.
    closeView = Utils.findRequiredView(source, R.id.close_image, "method 'onCloseClicked'");
    closeView
        .setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public final void doClick(View p0) {
                target.onCloseClicked();
              }
            }
        );
  }

}
