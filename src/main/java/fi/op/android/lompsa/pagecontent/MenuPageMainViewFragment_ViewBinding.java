/*
 * Binds the main menu fragment's views and its two click handlers. The constructor stores the
 * header, notification, buddy, latest-payment, saldo, scroll and guidance views in the fragment's
 * fields. It attaches debounced listeners that call onTupasAuthenticationClicked and
 * onServicesFailedRetryClicked on the fragment. unbind releases everything: fields go back to
 * null, both listeners are removed, and then the base binding is cleared. unbind may run only
 * once.
 */
package fi.op.android.lompsa.pagecontent;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.mainview.MainViewHeader;
import fi.op.android.lompsa.widget.mainview.MainViewLatestPayments;
import fi.op.android.lompsa.widget.mainview.MainViewNotifications;
import fi.op.android.lompsa.widget.mainview.MainViewPaymentBuddies;
import fi.op.android.lompsa.widget.mainview.MainViewSaldoViewer;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MenuPageMainViewFragment_ViewBinding extends PageContent_ViewBinding {
  private MenuPageMainViewFragment target;

  /**
   * Kept only so that unbind can remove the retry button's click listener.
   */
  private View servicesRetryView;

  /**
   * Kept so that unbind can remove this button's click listener.
   */
  private View tupasAuthenticationView;

  public MenuPageMainViewFragment_ViewBinding(final MenuPageMainViewFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.menu_header, "field 'mHeader'", MainViewHeader.class);
    target.mNotifications = Utils.findRequiredViewAsType(source, R.id.menu_notifications, "field 'mNotifications'", MainViewNotifications.class);
    target.mPaymentBuddies = Utils.findRequiredViewAsType(source, R.id.cl_menu_payment_buddies, "field 'mPaymentBuddies'", MainViewPaymentBuddies.class);
    target.mLatestPayments = Utils.findRequiredViewAsType(source, R.id.main_view_latest, "field 'mLatestPayments'", MainViewLatestPayments.class);
    target.mSaldoViewer = Utils.findRequiredViewAsType(source, R.id.main_view_saldo_viewer, "field 'mSaldoViewer'", MainViewSaldoViewer.class);
    target.mMenuNestedScrollView = Utils.findRequiredViewAsType(source, R.id.menu_nested_scroll_view, "field 'mMenuNestedScrollView'", NestedScrollView.class);
    // Looked up as a plain View first because it serves both as the Button field and as the click
    // target. The quoted text names both for the lookup error.
    view = Utils.findRequiredView(source, R.id.tupas_authentication, "field 'mTupasAuthentication' and method 'onTupasAuthenticationClicked'");
    target.mTupasAuthentication = Utils.castView(view, R.id.tupas_authentication, "field 'mTupasAuthentication'", Button.class);
    tupasAuthenticationView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too quickly, so
    // one tap triggers one authentication call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onTupasAuthenticationClicked();
      }
    });
    target.mMenuTupasAuthentication = Utils.findRequiredViewAsType(source, R.id.inc_main_menu_tupas_guidance, "field 'mMenuTupasAuthentication'", ConstraintLayout.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", ConstraintLayout.class);
    target.mWelcomeText = Utils.findRequiredViewAsType(source, R.id.tv_welcome_text, "field 'mWelcomeText'", LompsaTextView.class);
    // The retry button has a click method but no field in the fragment, so it is stored only here.
    view = Utils.findRequiredView(source, R.id.btn_services_retry, "method 'onServicesFailedRetryClicked'");
    servicesRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onServicesFailedRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MenuPageMainViewFragment target = this.target;
    // A repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mNotifications = null;
    target.mPaymentBuddies = null;
    target.mLatestPayments = null;
    target.mSaldoViewer = null;
    target.mMenuNestedScrollView = null;
    target.mTupasAuthentication = null;
    target.mMenuTupasAuthentication = null;
    target.bottomView = null;
    target.mWelcomeText = null;

    // The anonymous listeners capture target. Removing them stops the views from keeping the
    // fragment reachable after unbind.
    tupasAuthenticationView.setOnClickListener(null);
    tupasAuthenticationView = null;
    servicesRetryView.setOnClickListener(null);
    servicesRetryView = null;

    super.unbind();
  }
}
