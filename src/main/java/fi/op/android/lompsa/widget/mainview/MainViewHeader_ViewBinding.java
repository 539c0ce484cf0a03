/*
 * Binds the five header views of a MainViewHeader from a source view and wires the payments,
 * profile image and QR views to their click handlers through debouncing listeners. The three
 * clickable views are also kept in fields of their own, so unbind can detach their listeners after
 * the target's fields have been nulled. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package fi.op.android.lompsa.widget.mainview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.NewPaymentIndicator;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainViewHeader_ViewBinding implements Unbinder {
  private MainViewHeader target;

  private View paymentsView;

  private View profileView;

  private View qrView;

  public MainViewHeader_ViewBinding(MainViewHeader target, View source) {
    this.target = target;

    target.mNewPaymentIndicator = Utils.findRequiredViewAsType(source, 2131362761, "field 'mNewPaymentIndicator'", NewPaymentIndicator.class);
    View view;
    // Lookup and type check are split so the same view can both fill the field and receive the
    // listener; the description string names both in any failure message.
    view = Utils.findRequiredView(source, 2131362762, "field 'mMenuPayments' and method 'onPaymentListClicked'");
    target.mMenuPayments = Utils.castView(view, 2131362762, "field 'mMenuPayments'", ImageView.class);
    paymentsView = view;
    // ButterKnife's debouncing listener drops a repeat tap that arrives before the previous one
    // has been handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaymentListClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131362767, "field 'mHeaderProfileImage' and method 'onPivoProfileClicked'");
    target.mHeaderProfileImage = Utils.castView(view, 2131362767, "field 'mHeaderProfileImage'", LompsaImageView.class);
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPivoProfileClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131362764, "field 'mHeaderQR' and method 'onQRClicked'");
    target.mHeaderQR = Utils.castView(view, 2131362764, "field 'mHeaderQR'", ImageView.class);
    qrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQRClicked();
      }
    });
    target.mPivoLogo = Utils.findRequiredViewAsType(source, 2131362766, "field 'mPivoLogo'", LompsaImageView.class);
  }

  @Override
  public void unbind() {
    MainViewHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind fail at the check above.
    this.target = null;

    target.mNewPaymentIndicator = null;
    target.mMenuPayments = null;
    target.mHeaderProfileImage = null;
    target.mHeaderQR = null;
    target.mPivoLogo = null;

    // Listeners are removed so that taps after unbind no longer reach the header's handlers.
    paymentsView.setOnClickListener(null);
    paymentsView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    qrView.setOnClickListener(null);
    qrView = null;
  }
}
