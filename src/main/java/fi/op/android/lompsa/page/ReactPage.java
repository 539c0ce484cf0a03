/*
 * Hosts a downloaded React Native service inside a sliding page. onViewCreated builds launch
 * parameters from the session's user profile, keeping only the fields the service's scopes allow.
 * If the bundle is already on disk it loads it at once; otherwise it starts an ActionResultHelper
 * task, and onResult later passes in the bundle directory. loadBundle checks memory state, the
 * bundle file name and the file's presence before starting the React application. Every failure
 * ends in showError, which unmounts the React view and shows an error panel tinted with the
 * service color, while the shared isOpen flag drives the open and closed sheet states.
 */
package fi.op.android.lompsa.page;

import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.react.ReactRootView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.enums.ServiceError;
import fi.op.android.lompsa.widget.LompsaLottieAnimationView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;

import java.io.File;
import java.util.Arrays;
import java.util.Objects;

import common.AnalyticsKeys;
import common.BackgroundTask;
import common.CloseCurrentPageListener;
import common.DisplayUtils;
import common.PageNavigator;
import common.TaskExecutors;
import common.ViewAnimations;
import core.CrashReporter;
import core.UserSession;
import fi.op.android.lompsa.util.LocalizationUtil;
import o.ActionResultHelper;
import o.AnalyticsTracker;
import o.Layout;
import o.DialogKey;
import o.HidePageRunnable;
import o.LocaleUtils;
import o.ReactEventListener;
import o.ServiceInfo;
import o.ShowPageRunnable;
import o.UserProfile;

/**
 * Implements ResultReceiver so the bundle download task can hand the bundle directory back through
 * onResult.
 */
@Layout(R.layout.page_service_container)
public class ReactPage extends Page implements ActionResultHelper.ResultReceiver {

    @BindView(R.id.close_layout) protected ConstraintLayout mCloseLayout;
    @BindView(R.id.react_native_container) protected ReactRootView mReactRootView;
    @BindView(R.id.touch_layer) protected ConstraintLayout mTouchLayer;
    @BindView(R.id.react_view_error) protected ConstraintLayout mReactViewError;
    @BindView(R.id.react_view_error_close_button) protected Button mReactViewErrorCloseButton;
    @BindView(R.id.react_view_error_service_body_header) protected LompsaTextView mReactViewErrorHeader;
    @BindView(R.id.react_view_error_service_header) protected LompsaTextView mReactViewErrorServiceHeader;
    @BindView(R.id.react_view_error_service_body) protected LompsaTextView mReactViewErrorServiceBody;
    @BindView(R.id.wait_anim) protected LompsaLottieAnimationView mWaitAnim;
    @BindView(R.id.wait_anim_bg) protected View mWaitAnimBg;
    @BindView(R.id.wait_anim_message) protected LompsaTextView mWaitAnimMessage;

    /**
     * Service being hosted; its scopes, colors, id, version, bundle file name and module name
     * drive loading, launch parameters and error styling.
     */
    public ServiceInfo serviceInfo;
    /**
     * Created and filled in onViewCreated before loadBundle can run, then passed to
     * startReactApplication as the root component's initial properties, including when loading
     * happens later from onResult.
     */
    private Bundle launchParams;
    /**
     * Reference to this page passed to ActionResultHelper as its result receiver.
     */
    private ReactPage self;

    /**
     * Target y position in pixels for slideIn, 130dp converted through DisplayUtils.
     */
    private int closedY = (int) DisplayUtils.dpToPx(130);

    /**
     * Sheet state shared by onBackPressed, onBack and closePage: back toggles it, closePage clears
     * it, and onBack only animates a close while it is false.
     */
    public boolean isOpen = false;

    /**
     * Last tint applied to the React view's background; stays white unless the service supplies a
     * primary color.
     */
    int tintColor = Color.WHITE;

    public ReactPage(Context context, ServiceInfo si) {
        super(context);
        this.serviceInfo = si;
        self = this;
    }

    @Override
    public final int getBackgroundColor() {
        return getResources().getColor(android.R.color.transparent, null);
    }

    @Override
    protected final void onViewCreated(View contentView) {
        setBackgroundDimFactor(0.8f);
        setHandleTopClick(true);

        launchParams = new Bundle();

        UserSession sessionHolder = UserSession.getInstance();
        UserProfile profile = sessionHolder.profile;
         // Without a loaded profile no user data can be sent, so a no-internet dialog is shown and
         // the method returns before any bundle is loaded or the view is styled.
         if (profile == null) {
             PDialog.Builder builder = PDialog.builder(getContext());

             String value = getContext().getResources().getString(R.string.Schedule_Edit_no_internet);
             if (!(value == null || value.isEmpty())) {
                 builder.title = value;
             }
             value = getContext().getResources().getString(R.string.Payment_ErrorNoInternet);
             if (!(value == null || value.isEmpty())) {
                 builder.body = value;
             }

             DialogKey type = DialogKey.DEFAULT;
             String text = builder.context.getString(R.string.Generic_OK);

             builder.acceptText = text;
             builder.key = type;
             builder.show();
             return;
        }

        // user data limited to the fields the service requires
        String givenName = profile.name == null || profile.name.givenNames == null || profile.name.givenNames.length <= 0 ? null : profile.name.givenNames[0];
        // As with the given name, an empty family name or email becomes null, so the service sees
        // either a real value or null; only the first given name is kept.
        String familyName = profile.name == null || profile.name.familyName == null || profile.name.familyName.length() == 0 ? null : profile.name.familyName;
        String phoneNumber = profile.phoneNumber;
        String email = profile.contact == null || profile.contact.email == null || profile.contact.email.length() == 0 ? null : profile.contact.email;
        String streetAddr = null;
        String postalCode = null;
        String city = null;
        // Address parts stay null when the profile has no address, but the nested bundle is still
        // sent if the address scope is granted.
        if (profile.address != null) {
            streetAddr = profile.address.streetAddress;
            postalCode = profile.address.postalCode;
            city = profile.address.locality;
        }

        final Bundle userData = new Bundle();

        userData.putString("id", "");
        userData.putString("service_id","");

        // Each field is copied only when its name appears in the service's scopes, so a service
        // without the email scope never receives an email key; location is passed as a flag, not
        // as data.
        if (serviceInfo.scopes.contains("given_name")) {
            userData.putString("given_name", givenName);
        }
        if (serviceInfo.scopes.contains("family_name")) {
            userData.putString("family_name", familyName);
        }
        if (serviceInfo.scopes.contains("name")) {
            userData.putString("name", profile.name == null ? null : profile.name.fullName);
        }
        if (serviceInfo.scopes.contains("address")) {
            Bundle address = new Bundle();
            address.putString("street_address", streetAddr);
            address.putString("postal_code", postalCode);
            address.putString("locality", city);
            userData.putBundle("address", address);
        }
        if (serviceInfo.scopes.contains("email")) {
            userData.putString("email", email);
        }
        if (serviceInfo.scopes.contains("phone_number")) {
            userData.putString("phone_number", phoneNumber);
        }
        if (serviceInfo.scopes.contains("location")) {
            userData.putBoolean("location", true);
        }

        // Only fi, sv or en reach the service: a normalized locale starting with fi_ gives fi, one
        // starting with sv_ gives sv, and anything else, for example de_DE, falls back to en.
        final String localeString = LocaleUtils.normalize(LocalizationUtil.getCurrentLocale().toString());
        String lang = "en";

        if (localeString.startsWith("fi_")) lang = "fi";
        else if (localeString.startsWith("sv_")) lang = "sv";

        launchParams.putString("locale", lang);
        launchParams.putBundle("user_data", userData);
        // Without a service color, the app's op_blue resource is sent as uppercase hex of its ARGB
        // int with no leading hash, for example 0xFF112233 becomes FF112233.
        String color = serviceInfo.primaryColor != null
                ? serviceInfo.primaryColor
                : Integer.toHexString(getContext().getColor(R.color.op_blue)).toUpperCase();
        launchParams.putString("primary_color", color);

        // Local copy shadows the field but refers to the same object.
        ServiceInfo serviceInfo = this.serviceInfo;
        String serviceId = serviceInfo.serviceId;
        String versionNumber = serviceInfo.androidVersion;
        String dataDir = Pivo.getContext().getApplicationInfo().dataDir;
        // Service id and Android version are joined with no separator, so id abc with version 12
        // gives dataDir/services/abc12/.
        String location = dataDir + "/services/" + serviceId + versionNumber + "/";
        File dir = new File(location);
        // A missing path, or one that is not a directory, sends loading through the download task
        // instead.
        if (!dir.exists() || !dir.isDirectory()) location = null;
        if (location == null || location.length() == 0) {
            // bundle not on disk: request it, the result arrives in onResult
            BackgroundTask actionDispatcher = new ActionResultHelper(self);

            // The task gets a copy of a one-element array holding this service; onResult treats a
            // null or empty result as the bundle being unavailable.
            final ServiceInfo[] params = { this.serviceInfo };

            Objects.requireNonNull(params, "params");
            actionDispatcher.executeOnExecutor(TaskExecutors.background(), Arrays.copyOf(params, params.length));
        }
        else {
            loadBundle(location);
        }

        // The tint is applied whether the bundle was found or is still being fetched; the string
        // must be in a form Color.parseColor accepts, such as #RRGGBB.
        if (!(serviceInfo.primaryColor == null || serviceInfo.primaryColor.length() == 0)) {
            int parsedColor = Color.parseColor(serviceInfo.primaryColor);
            // mutate gives this view its own drawable state, so the tint does not spread to other
            // users of the same background resource.
            mReactRootView.getBackground().mutate().setTint(parsedColor);
            tintColor = parsedColor;
        }

        AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.SERVICE_OPENED, AnalyticsKeys.SERVICE_NAME,
                this.serviceInfo.getServiceName());

        // The outline reaches radius pixels below the view, so after clipping only the top two
        // corners look rounded.
        final int radius = (int) DisplayUtils.dpToPx(24);
        ViewOutlineProvider outlineProvider = new ViewOutlineProvider() {
            @Override
            public final void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + radius, radius);
            }
        };
        mReactRootView.setOutlineProvider(outlineProvider);
        mReactRootView.setClipToOutline(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) mReactRootView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


    @Override
    public final boolean isDismissible() {
        return true;
    }


    @Override
    public final boolean onBackPressed() {
        // While the error panel is showing, back leaves the page instead of toggling the sheet.
        if (mReactViewError.getVisibility() == View.VISIBLE) {
            PageNavigator.goBack();
            return true;
        }
        // Otherwise back toggles the sheet: an open one closes, and a closed one reopens with
        // scrolling locked; the event is consumed either way.
        if (isOpen) closePage();
        else {
            isOpen = true;
            setScrollLocked(true);
            Pivo.getMainActivity().runOnUiThread(new ShowPageRunnable(this));
        }
        return true;
    }

    @Override
    public final void onBack() {
        // Only a closed sheet animates away here; while it is open nothing happens.
        if (!isOpen) animateClose(true);
    }

    @Override
    public final void onResult(String result) {
        // A null or empty directory means the download produced nothing, so the wait animation is
        // hidden and the unavailable-bundle error is shown.
        if (result == null || result.length() == 0) {
            hideWaitAnim();
            showError(ServiceError.serviceBundleUnavailable);
        }
        else {
            loadBundle(result);
        }
    }

    private void loadBundle(String location) {
        // Guards the direct call path as well as onResult.
        if (location == null || location.length() == 0) return;

        // Below Android O, a critical memory trim level is reported and shown as a runtime error
        // instead of starting the React application.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            ActivityManager.RunningAppProcessInfo stats = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(stats);
            int lastLevel = stats.lastTrimLevel;
            if (stats.lastTrimLevel == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
                CrashReporter.report(new Exception(), "ReactPage", "startBundle() memoryTrimLevel critical " + serviceInfo.getServiceName());
                showError(ServiceError.runtimeError);
                return;
            }
        }

        // A service with no bundle file name has its stored files removed through
        // Pivo.deleteServiceFiles before the error is shown.
        if (serviceInfo.bundleFileName == null || serviceInfo.bundleFileName.length() == 0) {
            CrashReporter.report(new Exception(), "ReactPage", "startBundle empty bundleName");
            Pivo.deleteServiceFiles(serviceInfo.serviceId);
            showError(ServiceError.serviceBundleUnavailable);
            return;
        }

        File[] files = new File(location).listFiles();
        if (files != null) {
            for (File file : files) {
                String fname = file.getName();
            }
        }

        // The bundle file is expected directly inside the service directory; a doubled slash from
        // a location that already ends in one still resolves to the same file.
        File bundleLocation = new File(location + "/" + serviceInfo.bundleFileName);
        try {
            if (bundleLocation.exists()) {
                // The bundle is loaded before the application is started with the service's module
                // name and the prepared launch parameters.
                Pivo.loadBundle(bundleLocation.getAbsolutePath());

                mReactRootView.setEventListener(new ReactEventListener(this));
                mReactRootView.startReactApplication(Pivo.getReactRuntime(),
                        serviceInfo.moduleName,
                        launchParams);

                Pivo.getContext();
                // The close controls are made visible only after a successful start.
                mCloseLayout.setVisibility(View.VISIBLE);
            } else {
                Pivo.deleteServiceFiles(serviceInfo.serviceId);
                showError(ServiceError.serviceBundleUnavailable);
            }

        } catch (Exception e) {

            CrashReporter.report(new Exception(), "ReactPage", "startBundle" + e.getMessage());
            Pivo.deleteServiceFiles(serviceInfo.serviceId);
            showError(ServiceError.serviceUnmountable);
        }
    }

    public final void showError(ServiceError errorType) {
        // Returns early when the panel is already visible, so a second failure neither replays the
        // animations nor replaces the first message.
        if (mReactViewError.getVisibility() == View.VISIBLE) return;

        if (mReactRootView != null) {
            try {
                // Unmount failures are swallowed so the error panel still appears.
                mReactRootView.unmountReactApplication();
            } catch (Exception me) {
                me.getMessage();
            }
        }
        if (mWaitAnim.isAnimating()) {
            ViewAnimations.animateVisibility(mWaitAnim, View.GONE, 500, null);
        }
        ViewAnimations.animateVisibility(mReactViewError, View.VISIBLE, 500, null);
        if (mReactRootView != null) ViewAnimations.animateVisibility(mReactRootView, View.GONE, 500, null);

        String header = serviceInfo.names.getLocalizedName();
        mReactViewErrorHeader.setText(header);
        // Same color rule as the launch tint: the service's primary color if set, otherwise
        // op_blue.
        int errorColor = serviceInfo.primaryColor == null || serviceInfo.primaryColor.length() == 0
                ? getContext().getColor(R.color.op_blue)
                : Color.parseColor(serviceInfo.primaryColor);
        mReactViewErrorHeader.setBackgroundColor(errorColor);

        // Set color of close button
        Button button = mReactViewErrorCloseButton;
        // The drawable is mutated before tinting so other views sharing the button background keep
        // their color.
        Drawable drawable = button.getBackground().mutate();
        int parsedColor = errorColor;
        drawable.setTint(parsedColor);
        button.setBackground(drawable);

        mReactViewErrorCloseButton.setOnClickListener(CloseCurrentPageListener.INSTANCE);

        // Any ServiceError value not listed leaves the body text unchanged.
        switch (errorType) {
            case noSession:
                mReactViewErrorServiceBody.setText(R.string.Service_Generic_ErrorNoSession);
                break;
            case serviceUnmountable:
                mReactViewErrorServiceBody.setText(R.string.Service_Module_ErrorBundle);
                break;
            case serviceBundleUnavailable:
                mReactViewErrorServiceBody.setText(R.string.Service_Screen_ErrorBodySubscription);
                break;
            case runtimeError:
                mReactViewErrorServiceBody.setText(R.string.Service_Error_RuntimeError);
                break;
            case purchaseFailed:
                mReactViewErrorServiceBody.setText(R.string.Service_Module_ErrorN_A);
                break;
            case unknownError:
                mReactViewErrorServiceBody.setText(R.string.Service_Generic_UnknownError);
                break;
            case cannotFetchMembership:
                mReactViewErrorServiceBody.setText(R.string.Module_ErrorSubscription);
                break;
        }
    }

    public final void hideWaitAnim() {
        // Acts only while the animation view is visible, fading out the background and message
        // along with it.
        if (mWaitAnim.getVisibility() == View.VISIBLE) {
            mWaitAnim.cancelAnimation();
            ViewAnimations.animateVisibility(mWaitAnim, View.GONE, 500, null);
            ViewAnimations.animateVisibility(mWaitAnimBg, View.GONE, 500, null);
            ViewAnimations.animateVisibility(mWaitAnimMessage, View.GONE, 500, null);
        }
    }

    public final void showWaitAnim(String message) {
        // Spinner and background fade in only if not already visible, while the message is updated
        // on every call so it can change while the spinner runs.
        if (mWaitAnim.getVisibility() != View.VISIBLE) {
            ViewAnimations.animateVisibility(mWaitAnim, View.VISIBLE, 500, null);
            ViewAnimations.animateVisibility(mWaitAnimBg, View.VISIBLE, 500, null);
            LompsaLottieAnimationView waitAnim = mWaitAnim;
            if (waitAnim.isShown()) {
                waitAnim.playAnimation();
            } else {
                // start once the view becomes visible
                waitAnim.playAnimation();
            }
        }
        // A null or empty message hides the message view instead of showing blank text.
        if (message == null || message.length() == 0) { // Null or empty
            ViewAnimations.animateVisibility(mWaitAnimMessage, View.GONE, 500, null);
        } else {
            if (mWaitAnimMessage.getVisibility() != View.VISIBLE) {
                ViewAnimations.animateVisibility(mWaitAnimMessage, View.VISIBLE, 500, null); }
            mWaitAnimMessage.setText(message);
        }
    }

    @Override
    public final void onDestroy() {
        // Each teardown step has its own try block, so a failure in one does not skip the next;
        // host destruction runs only when both the runtime and the main activity exist.
        try {
            if (Pivo.getReactRuntime() != null && Pivo.getMainActivity() != null) {
                Pivo.getReactRuntime().onHostDestroy(Pivo.getMainActivity());
            }
        } catch (Exception me) {
            me.getMessage();
        }

        try {
            if (mReactRootView != null) {
                mReactRootView.unmountReactApplication();
                // Nulled after unmounting so the null checks in showError skip the released view.
                mReactRootView = null;
            }
        } catch (Exception me) {
            me.getMessage();
        }

        // Memory is released and the loaded bundle cleared with null before the superclass is
        // destroyed.
        Pivo.releaseMemory();

        Pivo.loadBundle(null);

        super.onDestroy();
    }

    /**
     * The close button leaves the page, while the cancel button only closes the sheet.
     */
    @OnClick(R.id.close_button) protected void onCloseClicked() {
        PageNavigator.goBack();
    }

    @OnClick(R.id.cancel_button) protected void onCancelClicked() {
        closePage();
    }

    /**
     * Clears isOpen and unlocks scrolling before posting HidePageRunnable on the UI thread with a
     * 20dp start offset.
     */
    public final void closePage() {
        float fromPos = DisplayUtils.dpToPx(20);
        isOpen = false;
        setScrollLocked(false);
        Pivo.getMainActivity().runOnUiThread(new HidePageRunnable(this, fromPos));
    }

    /**
     * Like hidePage and dismissAll, this just leaves the current page through
     * PageNavigator.goBack.
     */
    public static void dismissPage() {
        PageNavigator.goBack();
    }

    public static void slideIn(ReactPage page) {
        // Animates the React view to closedY and shows the touch layer; slideTo instead moves to
        // any y in 100 ms and hides that layer.
        page.mReactRootView.animate().y(page.closedY).start();
        page.mTouchLayer.setVisibility(View.VISIBLE);
    }

    public static void hidePage() {
        PageNavigator.goBack();
    }

    public static void slideTo(ReactPage page, float yy) {
        page.mReactRootView.animate().y(yy).setDuration(100).start();
        page.mTouchLayer.setVisibility(View.INVISIBLE);
    }

    public static void dismissAll() {
        PageNavigator.goBack();
    }

    /**
     * A service with no color keeps the layout's background.
     */
    public static void applyPendingColor(ReactPage reactPage) {
        // The wait animation is hidden before its background is recolored with the parsed service
        // color.
        reactPage.hideWaitAnim();
        if (!(reactPage.serviceInfo.primaryColor == null || reactPage.serviceInfo.primaryColor.length() == 0)) {
            reactPage.mWaitAnimBg.setBackgroundColor(Color.parseColor(reactPage.serviceInfo.primaryColor));
        }
    }
}
