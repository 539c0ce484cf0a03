/*
 * Connects the views of an inflated settings layout to a Pivo2SettingsPage. The constructor looks
 * up each view by resource id, stores some of them on the page's fields, and attaches click
 * listeners that call the page's handler methods. The base binding runs first through super. The
 * lookups then happen in a fixed order inside the constructor, so a missing required view stops
 * binding at that point with an exception from Utils. Each of the ten clickable views is also kept
 * in a field of this binding, along with the page itself.
 */
package fi.op.android.lompsa.page;

import android.view.View;
import android.widget.LinearLayout;

import fi.op.android.lompsa.widget.LompsaSwitchButton;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.LompsaTwoLineButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Pivo2SettingsPage_ViewBinding extends Page_ViewBinding {
  /**
   * The page passed to the constructor. The listeners below call the constructor parameter target
   * directly, not this field.
   */
  private Pivo2SettingsPage page;
  /**
   * Holds the views that received click listeners here, one per listener. Three of them (licenses,
   * header back, notifications) are bound only for clicks and have no matching field on the page.
   */
  private View servicesButtonView;
  private View feedbackButtonView;
  private View leaveBetaButtonView;
  private View termsButtonView;
  private View changePinButtonView;
  private View logOutButtonView;
  private View deleteAccountButtonView;
  private View licensesView;
  private View headerBackView;
  private View notificationsView;

  public Pivo2SettingsPage_ViewBinding(Pivo2SettingsPage target, View view) {
    super(target, view);

    page = target;

    // findRequiredViewAsType throws if no view with this id exists or if the view is not a
    // LompsaSwitchButton. The quoted description names the failing binding in that error message.
    target.mTouchId = Utils.findRequiredViewAsType(view, 2131363240, "field 'mTouchId'", LompsaSwitchButton.class);
    target.mTouchIdDivider = Utils.findRequiredView(view, 2131363865, "field 'mTouchIdDivider'");
    target.mQRAutoAccept = Utils.findRequiredViewAsType(view, 2131363241, "field 'mQRAutoAccept'", LompsaSwitchButton.class);
    target.mQRAutoAcceptDivider = Utils.findRequiredView(view, 2131363854, "field 'mQRAutoAcceptDivider'");
    target.mCurrenVersion = Utils.findRequiredViewAsType(view, 2131363676, "field 'mCurrenVersion'", LompsaTextView.class);
    // One lookup serves both the field and the click handler, so the description names both.
    // castView then checks the type of the view already found.
    View view_servicesButton = Utils.findRequiredView(view, 2131362008, "field 'mServicesButton' and method 'onPivoProfileServicesInUseClicked'");
    target.mServicesButton = Utils.castView(view_servicesButton, 2131362008, "field 'mServicesButton'", LompsaTwoLineButton.class);
    servicesButtonView = view_servicesButton;
    // DebouncingOnClickListener forwards onClick to doClick. In ButterKnife it also ignores
    // further debounced clicks until the main thread has run its reset post, so a fast double tap
    // calls the handler once. target is captured by the anonymous class, so it has to be
    // effectively final.
    view_servicesButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onPivoProfileServicesInUseClicked();
      }
    });
    View view_customerFeedback = Utils.findRequiredView(view, 2131362006, "field 'mCustomerFeedback' and method 'onPivoProfileCustomerFeedbackClicked'");
    target.mCustomerFeedback = Utils.castView(view_customerFeedback, 2131362006, "field 'mCustomerFeedback'", LompsaTwoLineButton.class);
    feedbackButtonView = view_customerFeedback;
    view_customerFeedback.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onPivoProfileCustomerFeedbackClicked();
      }
    });
    // Dividers and mTestingItem are bound as fields only, and no listener is attached to them.
    target.mServiceDivider = Utils.findRequiredView(view, 2131363859, "field 'mServiceDivider'");
    target.mTestingItem = Utils.findRequiredViewAsType(view, 2131362984, "field 'mTestingItem'", LinearLayout.class);
    View view_leaveBetaProgram = Utils.findRequiredView(view, 2131362002, "field 'mLeaveBetaProgram' and method 'onLeaveBetaProgramClicked'");
    target.mLeaveBetaProgram = Utils.castView(view_leaveBetaProgram, 2131362002, "field 'mLeaveBetaProgram'", LompsaTwoLineButton.class);
    leaveBetaButtonView = view_leaveBetaProgram;
    view_leaveBetaProgram.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onLeaveBetaProgramClicked();
      }
    });
    View view_termsOfUse = Utils.findRequiredView(view, 2131362007, "field 'mTermsOfUse' and method 'onPivoProfileTermsOfUseClicked'");
    target.mTermsOfUse = Utils.castView(view_termsOfUse, 2131362007, "field 'mTermsOfUse'", LompsaTwoLineButton.class);
    termsButtonView = view_termsOfUse;
    view_termsOfUse.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onPivoProfileTermsOfUseClicked();
      }
    });
    target.mTermsOfUseDivider = Utils.findRequiredView(view, 2131363853, "field 'mTermsOfUseDivider'");
    View view_changePin = Utils.findRequiredView(view, 2131362000, "field 'mChangePin' and method 'onPivoProfileChangePinClicked'");
    target.mChangePin = Utils.castView(view_changePin, 2131362000, "field 'mChangePin'", LompsaTwoLineButton.class);
    changePinButtonView = view_changePin;
    view_changePin.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onPivoProfileChangePinClicked();
      }
    });
    target.mChangePinDivider = Utils.findRequiredView(view, 2131363844, "field 'mChangePinDivider'");
    View view_logOut = Utils.findRequiredView(view, 2131362003, "field 'mLogOut' and method 'onPivoProfileLogOutClicked'");
    target.mLogOut = Utils.castView(view_logOut, 2131362003, "field 'mLogOut'", LompsaTwoLineButton.class);
    logOutButtonView = view_logOut;
    view_logOut.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onPivoProfileLogOutClicked();
      }
    });
    target.mLogOutDivider = Utils.findRequiredView(view, 2131363846, "field 'mLogOutDivider'");
    View view_deleteAccount = Utils.findRequiredView(view, 2131362001, "field 'mDeleteAccount' and method 'onPivoProfileDeleteAccountClicked'");
    target.mDeleteAccount = Utils.castView(view_deleteAccount, 2131362001, "field 'mDeleteAccount'", LompsaTwoLineButton.class);
    deleteAccountButtonView = view_deleteAccount;
    view_deleteAccount.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onPivoProfileDeleteAccountClicked();
      }
    });
    target.mDeleteAccountDivider = Utils.findRequiredView(view, 2131363845, "field 'mDeleteAccountDivider'");
    // This view is bound for its click only: the description mentions just the method, and nothing
    // is assigned to the page.
    View view_licenses = Utils.findRequiredView(view, 2131362005, "method 'onShowLicensesClicked'");
    licensesView = view_licenses;
    view_licenses.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onShowLicensesClicked();
      }
    });
    // PivoChangePinPage_ViewBinding binds this same resource id to onHeaderRightClicked, while
    // here it calls onHeaderBackClicked.
    View view_headerBack = Utils.findRequiredView(view, 2131362822, "method 'onHeaderBackClicked'");
    headerBackView = view_headerBack;
    view_headerBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onHeaderBackClicked();
      }
    });
    View view_notifications = Utils.findRequiredView(view, 2131362004, "method 'onPivoProfileNotificationsClicked'");
    notificationsView = view_notifications;
    view_notifications.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onPivoProfileNotificationsClicked();
      }
    });
  }
}
