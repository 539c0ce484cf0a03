/*
 * Settings page whose constructor flag chooses between the full list of rows and a reduced list.
 * onViewCreated fills in the version text and shows or hides the services, Touch ID, QR
 * auto-accept and beta rows. Event-bus subscribers re-run parts of that logic when remote config,
 * main view items or the services model change. Switch listeners call the static handlers: the
 * Touch ID handler reads and writes stored values through a class resolved at runtime, and the QR
 * handler sends an API request whose reply Pivo2SettingsPage$5 handles. Checked throwables from
 * those reflective calls leave through sneakyThrow.
 */
package fi.op.android.lompsa.page;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaSwitchButton;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.LompsaTwoLineButton;
import fi.op.android.lompsa.widget.PDialog;
import fi.op.android.lompsa.widget.Switch;

import java.util.List;

import common.ServiceLocator;
import internal.ServiceListLoader;
import common.PageNavigator;
import org.greenrobot.eventbus.Subscribe;
import o.ServiceInfo;
import o.Layout;
import core.ServicesApplicationModelUpdatedEvent;
import core.LogOutConfirmListener;
import common.InactivityAction;
import common.ProgressDialogs;
import common.FingerprintStore;
import core.QrAutoAcceptRequest;
import common.RemoteConfig;
import core.QrAutoAcceptCommand;
import core.QrAutoAcceptSwitchListener;
import core.TouchIdSwitchListener;
import o.SettingsPageClickListener;
import core.QrAutoAcceptSettings;
import common.PaymentMethod;
import o.PaymentMethodsModel;
import core.ApiClient;
import o.MainViewItemsFetchedEvent;
import o.DialogTracker;
import core.FirebaseRemoteConfigUpdatedEvent;
import o.ReflectionLoader;

@Layout(R.layout.page_main_settings)
public class Pivo2SettingsPage extends Page {

    /**
     * When false, the services, terms of use, change PIN, log out and delete account rows and
     * their dividers are hidden. Set once in the constructor, it is read in onViewCreated and
     * onServicesApplicationModelUpdatedEvent.
     */
    private boolean showAllItems;

    public Pivo2SettingsPage(Context context, boolean showAllItems) {
        super(context);
        this.showAllItems = showAllItems;
    }

    @BindView(R.id.settings_terms_of_use) protected LompsaTwoLineButton mTermsOfUse;
    @BindView(R.id.settings_change_pin) protected LompsaTwoLineButton mChangePin;
    @BindView(R.id.settings_customer_feedback) protected LompsaTwoLineButton mCustomerFeedback;
    @BindView(R.id.settings_services) protected LompsaTwoLineButton mServicesButton;
    @BindView(R.id.settings_version) protected LompsaTextView mCurrenVersion;
    @BindView(R.id.settings_log_out) protected LompsaTwoLineButton mLogOut;
    @BindView(R.id.settings_delete_account) protected LompsaTwoLineButton mDeleteAccount;
    @BindView(R.id.settings_leave_beta) protected LompsaTwoLineButton mLeaveBetaProgram;
    @BindView(R.id.settings_testing_item) protected LinearLayout mTestingItem;
    @BindView(R.id.settings_touch_id_divider) protected View mTouchIdDivider;

    @BindView(R.id.settings_qr_auto_accept_divider) protected View mQRAutoAcceptDivider;
    @BindView(R.id.settings_qr_auto_accept) protected LompsaSwitchButton mQRAutoAccept;

    @BindView(R.id.settings_terms_of_use_divider) protected View mTermsOfUseDivider;
    @BindView(R.id.settings_change_pin_divider) protected View mChangePinDivider;
    @BindView(R.id.settings_services_divider) protected View mServiceDivider;
    @BindView(R.id.settings_log_out_divider) protected View mLogOutDivider;
    @BindView(R.id.settings_delete_account_divider) protected View mDeleteAccountDivider;

    @BindView(R.id.settings_touch_id) protected LompsaSwitchButton mTouchId;

    @Override protected final ScrollDirection getScrollDirection() { return ScrollDirection.RIGHT_TO_LEFT; }

    @Override
    public final boolean showsNavigationBar() {
        return false;
    }

    @Override
    public final boolean onBackPressed() {
        // Returning true marks the back press as handled after the page is popped.
        PageNavigator.goBack();
        return true;
    }

    @OnClick(R.id.settings_licenses)
    protected void onShowLicensesClicked() {
        PageNavigator.push(new OSSLicensesPage(getContext()));
    }

    @OnClick(R.id.HEADER_left)
    protected void onHeaderBackClicked() {
        // The header arrow goes through onBackPressed, so both back paths navigate the same way.
        onBackPressed();
    }

    @OnClick(R.id.settings_notifications)
    protected void onPivoProfileNotificationsClicked() {
        // Android 8 (API 26) and later get a different notifications page from older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PageNavigator.push(new PivoNoticationsPage(getContext()));
        } else {
            PageNavigator.push(new PivoNoticationsPagePreAndroid8(getContext()));
        }
    }

    @OnClick(R.id.settings_services)
    protected void onPivoProfileServicesInUseClicked() {
        PageNavigator.push(new PivoServiceInUsePage(getContext()));
    }

    @OnClick(R.id.settings_terms_of_use)
    protected void onPivoProfileTermsOfUseClicked() {
        PageNavigator.push(new PivoTosPage(getContext(), null));
    }

    @OnClick(R.id.settings_customer_feedback)
    protected void onPivoProfileCustomerFeedbackClicked() {
        PageNavigator.push(new CustomerFeedbackPage(getContext()));
    }

    @OnClick(R.id.settings_change_pin)
    protected void onPivoProfileChangePinClicked() {
        PageNavigator.push(new PivoChangePinPage(getContext()));
    }

    @OnClick(R.id.settings_delete_account)
    protected void onPivoProfileDeleteAccountClicked() {
        PDialog.Builder dialog = PDialog.builder(getContext());
        dialog.title = dialog.context.getString(R.string.homeview__delete_account_title);
        dialog.body = dialog.context.getString(R.string.homeview__delete_account_message);
        // Only the read-more button gets a listener, which is given this page; the cancel button
        // gets none.
        final SettingsPageClickListener readMore = new SettingsPageClickListener(this);
        dialog.acceptText = dialog.context.getString(R.string.homeview__delete_account_read_more);
        dialog.acceptListener = readMore;
        dialog.cancelText = dialog.context.getString(R.string.cancel);
        dialog.cancelListener = null;
        dialog.show();
    }

    @OnClick(R.id.settings_log_out)
    protected void onPivoProfileLogOutClicked() {
        InactivityAction logOutAction = InactivityAction.INSTANCE;
        PDialog.Builder dialog = PDialog.builder(getContext());
        dialog.title = dialog.context.getString(R.string.pivo_log_out_dialog_title);
        dialog.body = dialog.context.getString(R.string.pivo_log_out_dialog_message);
        // Logging out happens only if the user confirms, through a listener wrapping the shared
        // InactivityAction instance.
        final LogOutConfirmListener confirmListener = new LogOutConfirmListener(logOutAction);
        dialog.acceptText = dialog.context.getString(R.string.pivo_log_out_dialog_ok);
        dialog.acceptListener = confirmListener;
        dialog.cancelText = dialog.context.getString(R.string.cancel);
        dialog.cancelListener = null;
        dialog.show();
    }

    @OnClick(R.id.settings_leave_beta)
    protected void onLeaveBetaProgramClicked() {
        // The beta key is cleared and config refreshed, but no view changes here; the leave-beta
        // row changes only when onFirebaseRemoteConfigUpdated runs.
        RemoteConfig.putString(RemoteConfig.KEY_BETA_PROGRAM, "");
        RemoteConfig.refresh();
    }

    @Subscribe
    public void onFirebaseRemoteConfigUpdated(FirebaseRemoteConfigUpdatedEvent event) {
        // This runs on every config update whatever showAllItems is, so in the reduced mode it can
        // show the leave-beta row that onViewCreated leaves alone.
        if (RemoteConfig.getBoolean(RemoteConfig.KEY_BETA_USER)) {
            mLeaveBetaProgram.setVisibility(View.VISIBLE);
        } else {
            mLeaveBetaProgram.setVisibility(View.GONE);
        }
        setupQrAutoAccept();
    }

    @Override
    protected final void onViewCreated(View view) {
        // The whole body is wrapped so that checked throwables from the reflective calls can
        // escape through sneakyThrow without a throws clause.
        try {
            // The text is the localized label followed by a fixed version, with a build identifier
            // on a second line.
            String versionString = getContext().getResources().getString(R.string.pivo_profile_version) + " 3.16.1" +
                    System.lineSeparator() +
                    "86d340738";

            mCurrenVersion.setText(versionString);

            // When the granted list is non-empty, the services row keeps the visibility it has in
            // the layout.
            List<ServiceInfo> servicesList = ServiceLocator.get(ServiceListLoader.class).getGrantedServices();

            if (showAllItems) {

                // With no granted services, the row is hidden only if the stored
                // THIRD_PARTY_NOTIFY_ALLOWED value parses to -1, which is also the default passed
                // to the lookup. For example, a stored "0" keeps the row. A value that is not
                // numeric makes parseInt throw, and that exception leaves through sneakyThrow.
                if (servicesList.isEmpty()) {
                    String notifyAllowed;
                    try {
                        // Stored values are read through a class resolved at runtime, its method looked up by name
                        Class<?> storeClass = (Class<?>) ReflectionLoader.loadClass((ViewConfiguration.getTouchSlop() >> 8) + 731,
                                11 - Color.alpha(0), (char) ExpandableListView.getPackedPositionType(0L));
                        // The method is looked up with a (String, Object) signature and invoked
                        // with a null receiver, so it must be static, and its result is cast to
                        // String.
                        notifyAllowed = (String) storeClass.getMethod("IconCompatParcelizer", String.class, Object.class)
                                .invoke(null, "THIRD_PARTY_NOTIFY_ALLOWED", -1);
                    } catch (Throwable e) {
                        // Failures inside the invoked method arrive wrapped, so the cause is
                        // rethrown to surface the original exception; with no cause, the throwable
                        // itself is rethrown.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (Integer.parseInt(notifyAllowed) == -1)  {
                        mServicesButton.setVisibility(View.GONE);
                        mServiceDivider.setVisibility(View.GONE);
                    }
                }
            } else {
                mServicesButton.setVisibility(View.GONE);
                mServiceDivider.setVisibility(View.GONE);
            }


            if (showAllItems) {
                Context context = getContext();
                new FingerprintStore();
                // The Touch ID row and divider are made visible only when fingerprint support is
                // available; otherwise they keep their layout visibility.
                if (FingerprintStore.isAvailable(context)) {
                    mTouchId.setVisibility(View.VISIBLE);
                    mTouchIdDivider.setVisibility(View.VISIBLE);
                    ((LompsaTextView)mTouchId.findViewById(R.id.switch_button_first_line)).setFont(LompsaTextView.Font.FONT_REGULAR);

                    String fingerprintEnabled;
                    try {
                        float minVolume = AudioTrack.getMinVolume();
                        Class<?> storeClass = (Class<?>) ReflectionLoader.loadClass(731 - TextUtils.getCapsMode("", 0, 0),
                                (ViewConfiguration.getTapTimeout() >> 16) + 11,
                                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                        fingerprintEnabled = (String) storeClass.getMethod("IconCompatParcelizer", String.class, Object.class)
                                .invoke(null, "fingerprint_enabled", Boolean.FALSE);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // parseBoolean gives true only for "true" in any letter case, so null or any
                    // other text leaves the switch OFF.
                    boolean isEnabled = Boolean.parseBoolean(fingerprintEnabled);
                    mTouchId.getSwitch().setState(isEnabled ? Switch.State.ON : Switch.State.OFF);

                    // The listener is attached after the state is set, so the initial setState
                    // does not reach a TouchIdSwitchListener from this page.
                    mTouchId.getSwitch().setListener(new TouchIdSwitchListener(this));
                }

                // Called here and again from the event handlers, because the payment methods
                // result may still be null when the view is created.
                setupQrAutoAccept();

                if (RemoteConfig.getBoolean(RemoteConfig.KEY_BETA_USER)) {
                    mLeaveBetaProgram.setVisibility(View.VISIBLE);
                } else {
                    mLeaveBetaProgram.setVisibility(View.GONE);
                }
            }
            else {
                mTermsOfUse.setVisibility(View.GONE);
                mTermsOfUseDivider.setVisibility(View.GONE);

                mChangePin.setVisibility(View.GONE);
                mChangePinDivider.setVisibility(View.GONE);

                mLogOut.setVisibility(View.GONE);
                mLogOutDivider.setVisibility(View.GONE);

                mDeleteAccount.setVisibility(View.GONE);
                mDeleteAccountDivider.setVisibility(View.GONE);
            }

            setScrollLocked(true);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void setupQrAutoAccept() {
        // A null result returns early and leaves the QR row as laid out. Once the result exists,
        // every call shows the row, resets the switch from the stored setting and installs a new
        // listener.
        Object qrService = ServiceLocator.get(PaymentMethodsModel.class).getResult();

        if (qrService == null) {
            return;
        }

        mQRAutoAccept.setVisibility(View.VISIBLE);
        mQRAutoAcceptDivider.setVisibility(View.VISIBLE);
        ((LompsaTextView)mQRAutoAccept.findViewById(R.id.switch_button_first_line)).setFont(LompsaTextView.Font.FONT_REGULAR);

        boolean isEnabled = QrAutoAcceptSettings.isEnabled();
        // The state is set before the new listener is attached. handleQrAutoAcceptChanged also
        // returns early when the state matches the stored setting.
        mQRAutoAccept.getSwitch().setState(isEnabled ? Switch.State.ON : Switch.State.OFF);

        mQRAutoAccept.getSwitch().setListener(new QrAutoAcceptSwitchListener(this));
    }

    @Subscribe
    public void onMainViewItemsFetchedEvent(MainViewItemsFetchedEvent event) {
        // Any open shared progress dialog is closed before the QR row is refreshed, and exceptions
        // while closing it are ignored.
        if (ProgressDialogs.current != null) {
            try {
                ProgressDialogs.current.dismiss();
                DialogTracker.remove(ProgressDialogs.current);
            } catch (Exception ex) {

            }


        }

        setupQrAutoAccept();
    }

    public final void setTouchIdState(boolean enabled) {
        // Only the switch's visual state changes here; nothing is stored.
        mTouchId.getSwitch().setState(enabled ? Switch.State.ON : Switch.State.OFF);
    }

    @Subscribe
    public void onServicesApplicationModelUpdatedEvent(ServicesApplicationModelUpdatedEvent event) {
        try {
            // An update that carries an error leaves the services row as it is.
            if (event.error != null) return;

            final List<ServiceInfo> servicesList = ServiceLocator.get(ServiceListLoader.class).getGrantedServices();

            // In full mode the row is shown when there are granted services, or when there are
            // none but the stored THIRD_PARTY_NOTIFY_ALLOWED value is not -1. For example, an
            // empty list with a stored "1" shows the row. Every other case falls through and hides
            // it.
            if (showAllItems) {
                if (!servicesList.isEmpty()) {
                    mServicesButton.setVisibility(View.VISIBLE);
                    mServiceDivider.setVisibility(View.VISIBLE);
                    return;
                }

                String notifyAllowed;
                try {
                    // Stored values are read through a class resolved at runtime, its method looked up by name
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Class<?> storeClass = (Class<?>) ReflectionLoader.loadClass(732
                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            11 - View.resolveSizeAndState(0, 0, 0),
                            (char) (ViewConfiguration.getKeyRepeatDelay() >> 16));
                    // Same static lookup and String cast as in onViewCreated, with -1 as the
                    // default value.
                    notifyAllowed = (String) storeClass.getMethod("IconCompatParcelizer", String.class, Object.class)
                            .invoke(null, "THIRD_PARTY_NOTIFY_ALLOWED", -1);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                if (Integer.parseInt(notifyAllowed) != -1) {
                    mServicesButton.setVisibility(View.VISIBLE);
                    mServiceDivider.setVisibility(View.VISIBLE);
                    return;
                }

            }

            // Reached in the reduced mode, or in full mode when there are no granted services and
            // the stored value is -1.
            mServicesButton.setVisibility(View.GONE);
            mServiceDivider.setVisibility(View.GONE);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Called by the Touch ID switch listener. It invokes the static read method with
     * fingerprint_query_done and TRUE, then branches on whether the new state is ON.
     */
    public static void handleTouchIdChanged(Pivo2SettingsPage page, Switch.State state) {
        try {
            try {
                // Stored values are written through a class resolved at runtime, its method looked up by name
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Class<?> storeClass = (Class<?>) ReflectionLoader.loadClass((elapsedRealtime < 0L ? -1
                        : elapsedRealtime == 0L ? 0 : 1) + 730, Color.green(0) + 11,
                        (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                ((Boolean) storeClass.getMethod("read", String.class, Object.class)
                        .invoke(null, "fingerprint_query_done", Boolean.TRUE)).booleanValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // ON with no stored fingerprint_value sends the user to PIN confirmation. ON with a
            // stored value passes TRUE to read for fingerprint_enabled, and OFF passes FALSE for
            // the same key.
            final boolean currentTouchIdState = state.equals(Switch.State.ON);

            if (currentTouchIdState) {
                String stringValue;
                try {
                    Class<?> storeClass = (Class<?>) ReflectionLoader.loadClass(731 - TextUtils.getTrimmedLength(""),
                            11 - Drawable.resolveOpacity(0, 0), (char) (ViewConfiguration.getLongPressTimeout() >> 16));
                    stringValue = (String) storeClass.getMethod("IconCompatParcelizer", String.class, Object.class)
                            .invoke(null, "fingerprint_value", "");
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The null check is needed because the reflective result is only cast, and a null
                // would pass the cast.
                if (stringValue == null || stringValue.length() == 0) {
                    // This uses the ConfirmWithPinPage constructor that takes a byte argument,
                    // unlike openConfirmPinPage, which uses the one-argument constructor.
                    PageNavigator.push(new ConfirmWithPinPage(page.getContext(), (byte) 0));
                } else {
                    try {
                        Class<?> storeClass = (Class<?>) ReflectionLoader.loadClass(731 - Color.green(0),
                                ExpandableListView.getPackedPositionType(0L) + 11, (char) TextUtils.indexOf("", "", 0));
                        ((Boolean) storeClass.getMethod("read", String.class, Object.class)
                                .invoke(null, "fingerprint_enabled", Boolean.TRUE)).booleanValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            } else {
                try {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    // The fingerprint_enabled key with FALSE is handled through the same static
                    // read method as in the ON branch.
                    Class<?> storeClass = (Class<?>) ReflectionLoader.loadClass(730 - android.os.Process.getGidForName(""),
                            11 - View.combineMeasuredStates(0, 0),
                            (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1));
                    ((Boolean) storeClass.getMethod("read", String.class, Object.class)
                            .invoke(null, "fingerprint_enabled", Boolean.FALSE)).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void openConfirmPinPage(Pivo2SettingsPage page) {
        // It pushes a PIN confirmation page built with the page's own context.
        final ConfirmWithPinPage confirmWithPinPage = new ConfirmWithPinPage(page.getContext());
        PageNavigator.push(confirmWithPinPage);
    }

    public static void handleQrAutoAcceptChanged(Pivo2SettingsPage page, Switch.State state) {
        final boolean wasEnabled = QrAutoAcceptSettings.isEnabled();
        // No request is sent when the switch already matches the stored setting. For example, if
        // stored is enabled and the state is ON, it returns at once.
        if (state == (wasEnabled ? Switch.State.ON : Switch.State.OFF)) return;

        final boolean currentState = state.equals(Switch.State.ON) ? true : false;

        // The progress dialog, shown with an empty message, is closed by Pivo2SettingsPage$5 on
        // error or by onMainViewItemsFetchedEvent.
        ProgressDialogs.show(Pivo.getContext(), "");
        // It takes the first "qr" payment method, so at least one such entry must exist; get(0) on
        // an empty list throws IndexOutOfBoundsException.
        final PaymentMethod service = ServiceLocator.get(PaymentMethodsModel.class).getEntries("qr").get(0);
        QrAutoAcceptCommand command = new QrAutoAcceptCommand();
        command.autoAccept = currentState;
        command.serviceId = service.details.serviceId;
        command.serviceType = service.details.serviceType;
        command.serviceName = service.details.serviceName;

        // The command carries the requested state and the service's id, type and name. The stored
        // setting is not changed here, and Pivo2SettingsPage$5 handles the reply.
        ApiClient.send(new QrAutoAcceptRequest(command), new Pivo2SettingsPage$5(page));
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so the original throwable is
        // thrown unchanged. The RuntimeException return type lets callers write "throw
        // sneakyThrow(x)" so that branch ends.
        throw (T) thrown;
    }

}
