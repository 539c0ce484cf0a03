/*
 * Bridges a React Native service view to the native app. JavaScript calls
 * emitEventWithNameAndPayload or one of the legacy methods, and handleEvent routes the call by
 * event name to a handler. Handlers show dialogs or busy states, push pages, or run payment and
 * session flows through ApiClient, and the sendEvent overloads send answers back as app events.
 * The payment path runs PaymentRequest, then PaymentApiRequest, then paymentFlow and the accept
 * page, whose listener calls acceptPayment or cancelPayment, each reporting PaymentStatus. The
 * static mPaymentAcceptPage and mCVCode carry state between these steps, while sessionRequest
 * chains profile data, a session token and loyalty memberships into one SessionStatus event.
 */
package fi.op.android.lompsa.util.react;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.data.enums.ServiceError;
import fi.op.android.lompsa.page.ReactPage;
import fi.op.android.lompsa.page.RedeemVoucherPage;
import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page;
import fi.op.android.lompsa.page.studentcardimage.Pivo2OpiskelijaKorttiCameraPage;
import fi.op.android.lompsa.widget.PDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import o.PaymentCall;
import o.AccountBalance;
import o.AnalyticsTracker;
import core.ApiClient;
import core.ApiClient;
import o.ApiError;
import common.Voucher;
import o.CancelDelayedPaymentRequest;
import o.ShowPageRunnable;
import core.NoOpClickListener;
import core.NoOpClickListener;
import o.EventBus;
import common.ExitTasks;
import com.google.gson.GsonBuilder;
import com.google.gson.Gson;
import common.JsonResponse;
import common.JsonUtils;
import common.LoyaltyRequest;
import common.Logger;
import common.NotificationSender;
import o.OfflineMode;
import common.PageNavigator;
import common.PaymentApiRequest;
import common.PaymentCompletion;
import common.PaymentListener;
import o.PaymentOptionPayload;
import common.PaymentOptions;
import common.PaymentSuccessEvent;
import common.RedirectResponse;
import o.ServiceInfo;
import common.ServiceLocator;
import common.ServiceReadyTask;
import internal.ServiceListLoader;
import common.ServiceRequest;
import common.SessionManager;
import common.UrlOpener;
import o.UserProfile;
import core.UserSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All handlers and state are static, so network callbacks and page listeners can reach them
 * without holding the module instance that React Native creates.
 */
public class PivoModule extends ReactContextBaseJavaModule {

    /**
     * Copies each string entry into a WritableMap and emits it under eventName, so
     * {"status":"success","payment_id":"p1"} reaches JavaScript as an object with those two string
     * fields. When Pivo has no instance nothing happens, and when the React context is missing the
     * event is logged and dropped rather than queued.
     */
    public static void sendEvent(String eventName, HashMap<String, String> eventData) {
        Pivo pivo = Pivo.getInstance();
        if (pivo != null) {
            ReactContext reactContext = pivo.getReactContext();
            if (reactContext != null) {
                WritableMap writableMap = Arguments.createMap();
                for(Map.Entry<String, String> entrySet : eventData.entrySet()) {
                    writableMap.putString(entrySet.getKey(),entrySet.getValue());
                }
                reactContext.getJSModule(RCTNativeAppEventEmitter.class).emit(eventName, writableMap);
            } else {
                Logger.error(TAG, "sendEvent() reactContext null");
            }
        }
    }

    /**
     * Emits an already built array payload unchanged, with the same drop rules as the map
     * overload.
     */
    public static void sendEvent(String eventName, WritableArray params) {
        Pivo pivo = Pivo.getInstance();
        if (pivo != null) {
            ReactContext reactContext = pivo.getReactContext();
            if (reactContext != null) {
                reactContext.getJSModule(RCTNativeAppEventEmitter.class).emit(eventName, params);
            } else {
                Logger.error(TAG, "sendEvent() reactContext null");
            }
        }
    }

    /**
     * Used when the payload is already a WritableMap, such as SessionStatus with its nested
     * user_data map and memberships array.
     */
    public static void sendEvent(String eventName, WritableMap params) {
        Pivo pivo = Pivo.getInstance();
        if (pivo != null) {
            ReactContext reactContext = pivo.getReactContext();
            if (reactContext != null) {
                reactContext.getJSModule(RCTNativeAppEventEmitter.class).emit(eventName, params);
            } else {
                Logger.error(TAG, "sendEvent() reactContext null");
            }
        }
    }


    /**
     * Converts the payload to plain Java maps and lists first, so handlers can use ordinary casts.
     * The service is resolved from the ReactPage found at call time, not from the payload, so an
     * event is attributed to whichever service page PageNavigator finds. Unknown names fall
     * through the switch and are ignored. The method is also called internally with a null payload
     * to toggle the busy and ready states.
     */
    private static void handleEvent(String eventName, ReadableMap payload) {
        HashMap<String, Object> data = null;
        if (payload != null) {
            data = payload.toHashMap();
        }
        ReactPage reactPage = PageNavigator.findPage(ReactPage.class);
        // Nobody cares about events when there's no view...
        if (reactPage == null) {
            return;
        }
        String serviceId = reactPage.serviceInfo.serviceId;
        ServiceInfo serviceInfo = ServiceLocator.get(ServiceListLoader.class).findService(serviceId);
        switch (eventName) {
            case SERVICE_READY:
                handleServiceReady(data, serviceInfo);
                break;
            case SERVICE_BUSY:
                handleServiceBusy(data, serviceInfo);
                break;
            case SERVICE_ALERT:
                // The alert, exit and payment handlers read payload keys directly, so they only
                // run when a payload arrived, while the ready, busy and session handlers accept
                // null data.
                if (data != null) {
                    handleServiceAlert(data, serviceInfo);
                }
                break;
            case SERVICE_EXIT:
                if (data != null) {
                    handleServiceExit(data);
                }
                break;
            case PAYMENT_REQUEST:
                if (data != null) {
                    paymentRequest(data, serviceInfo);
                }
                break;
            case SESSION_REQUEST:
                sessionRequest(serviceInfo);
                break;
            case BENEFITS_REQUEST:
            case BENEFITS_SETTINGS:
                // Both event names open a session request tagged BENEFITS_SETTINGS, so a
                // BenefitsRequest is handled exactly like a settings request.
                SessionManager.open(serviceId, new SessionManager.Request(BENEFITS_SETTINGS, null));
                break;

            case BENEFITS_REDEMPTION_REQUEST:

                // Lenient mode lets Gson accept JSON that strays slightly from strict syntax when
                // binding the benefit.
                GsonBuilder jsonConfigBuilder = new GsonBuilder();
                jsonConfigBuilder.setLenient();
                Gson jsonParser = jsonConfigBuilder.create();

                try {
                    // The benefit map is turned back into JSON text so Gson can bind it into a
                    // Voucher, and only JSONException from that conversion is caught here.
                    String jsonString = JsonUtils.toJsonObject((Map) data.get("benefit")).toString();
                    Voucher benefitData = jsonParser.fromJson(jsonString, Voucher.class);
                    String imageUrl = benefitData.imageUrl;
                    boolean imageMissing = imageUrl == null || imageUrl.length() == 0;
                    // Swaps the size segment so the redeem page gets the full-size image, for
                    // example ".../medium/a.png" becomes ".../original/a.png". The result goes
                    // into images.url and imageUrl is left unchanged.
                    if (!imageMissing) {
                        benefitData.images.url = imageUrl.replace("/medium/", "/original/");
                    }
                    // Bridge methods run off the main thread, so the page push is posted to the
                    // main looper with the voucher and service id captured.
                    new Handler(Looper.getMainLooper()).post(() -> pushRedeemVoucherPage(benefitData, serviceId));

                } catch (JSONException ex) {
                    // decode failed
                }
                break;

            case IMAGE_REQUEST:
                handleImageRequest();
                break;

            case ANALYTICS_REQUEST:
                if(data != null) {
                    // The two checks are independent, so one payload carrying both key pairs both
                    // tracks an event and sets a user property.
                    if (data.containsKey("eventName") && data.containsKey("properties")) {
                        createAnalyticsEvent(data, serviceInfo);
                    }
                    if (data.containsKey("mixPanelPeopleProperty") && data.containsKey("value")) {
                        setAnalyticsUserProperty(data, serviceInfo);
                    }
                }
                break;
            case NOTIFICATION_REQUEST:
                Toast.makeText(Pivo.getContext(), "NOT IMPLEMENTED: NOTIFICATION_REQUEST", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * The page is looked up again here, so a page closed since dispatch gets no ServiceReadyTask,
     * and the task itself runs on the UI thread.
     */
    private static void handleServiceReady(HashMap<String, Object> data, ServiceInfo serviceInfo) {
        ReactPage reactPage = PageNavigator.findPage(ReactPage.class);
        if (reactPage != null) {
            UiThreadUtil.runOnUiThread(new ServiceReadyTask(reactPage));
        }
    }

    /**
     * The message is optional and is null when the dispatcher is called internally before a
     * payment request is sent. The wait animation is started on the UI thread because it changes
     * views.
     */
    private static void handleServiceBusy(HashMap<String, Object> data, ServiceInfo serviceInfo) {
        ReactPage reactPage = PageNavigator.findPage(ReactPage.class);
        String message = data != null ? (String)data.get("message") : null;
        if (reactPage != null) {
            UiThreadUtil.runOnUiThread(() -> showBusyMessage(reactPage, message));
        }
    }

    private static void showBusyMessage(final ReactPage reactPage, final String aMessage) {
        reactPage.showWaitAnim(aMessage);
    }


    /**
     * Shows a dialog tinted with the service's primary color, parsed by Color.parseColor, which
     * throws IllegalArgumentException for a string it cannot parse. An empty title or body leaves
     * that builder field at its default.
     */
    private static void handleServiceAlert(HashMap<String, Object> data, ServiceInfo serviceInfo) {
        String title = (String)data.get("title");
        String body = (String)data.get("body");
        PDialog.Builder builder = PDialog.builder(Pivo.getMainActivity());
        if (title == null || title.length() == 0) {
            title = "";
        }
        if(title != null && title.length() != 0) {
            builder.title = title;
        }
        if (body != null && body.length() != 0) {
            builder.body = body;
        }
        builder.tintColor = Color.parseColor(serviceInfo.primaryColor);
        builder.show();
    }

    /**
     * The outcome depends on page state: an open page is closed, and a closed page is shown again
     * when confirm is true, otherwise the exit confirmation task runs. The "confirm" value is
     * unboxed from the payload, so it must arrive as a JavaScript boolean. isOpen is set before
     * the show runnable is posted, so an exit event arriving in between already sees the page as
     * open.
     */
    private static void handleServiceExit(HashMap<String, Object> data) {
        boolean confirm = false;
        if (data.containsKey("confirm")) {
            confirm = (boolean)data.get("confirm");
        }

        ReactPage reactPage = PageNavigator.findPage(ReactPage.class);
        if (reactPage != null) {
            if (reactPage.isOpen) {
                reactPage.closePage();
            }
            else {
                if (confirm) {
                    reactPage.isOpen = true;
                    reactPage.setScrollLocked(true);
                    Pivo.getMainActivity().runOnUiThread(new ShowPageRunnable(reactPage));
                }
                else {
                    Pivo.getMainActivity().runOnUiThread(ExitTasks.CONFIRM_EXIT);
                }
            }
        }
    }

    /**
     * Only onConfirm and onCancel act, and the start, loading and end callbacks are left empty.
     * The options are captured so that the acceptance and the cancellation both target the same
     * payment id.
     */
    private static PaymentListener paymentAcceptListener(final PaymentOptions paymentOptions) {

        return new PaymentListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(boolean loading) {
            }

            @Override
            public void onConfirm(AccountBalance balance) {
                // cvcNeeded is a Boolean. Null leaves mCVCode as it is.
                if (balance.cvcRequired != null) {
                    if (!balance.cvcRequired) {
                        mCVCode = null;
                    }
                }
                // acceptPayment reads mCVCode when it builds its payload, so the clearing above
                // has to happen before this call.
                acceptPayment(balance, paymentOptions);
            }

            @Override
            public void onCancel(boolean notified) {
                // Cancel Payment and Return the payment status as cancelled
                cancelPayment(paymentOptions);
                // cancelPayment only sends a request, so navigation goes back at once rather than
                // waiting for the server's answer.
                PageNavigator.goBack();
            }

            @Override
            public void onEnd() {
            }
        };
    }

    /**
     * A payload with a "url" key selects redirect mode, and the URL is opened with the service id
     * appended, so "...?id=1" becomes "...?id=1&service_id=s1". The "&" separator expects the URL
     * to already carry a query string. Any other payload is sent whole as a text/plain JSON body,
     * with busy and ready events around the request so the page shows its wait animation until the
     * call finishes.
     */
    private static void paymentRequest(HashMap data, ServiceInfo serviceInfo) {
        if (data.containsKey("url")) {
            // Redirect payment mode
            String paymentUrl = (String) data.get("url");
            if (paymentUrl == null || paymentUrl.length() == 0) {
                showError(ServiceError.purchaseFailed);
                return;
            }
            UrlOpener.open(paymentUrl + "&service_id=" + serviceInfo.serviceId);
        }
        else {
            JSONObject jsonObject = new JSONObject(data);
            String payload = jsonObject.toString();
            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), payload);

            // The raw strings go through the dispatcher, so they must stay equal to the
            // SERVICE_BUSY and SERVICE_READY constants.
            handleEvent("ServiceBusy", null);
            ApiClient.send(new PaymentApiRequest(serviceInfo.serviceId, body), new ApiClient.Callback() {

                @Override
                public final void onSuccess(BaseResponse response) {
                    // The cast relies on PaymentApiRequest yielding a PaymentOptions response.
                    PaymentOptions options = (PaymentOptions)response;
                    paymentFlow(options);
                }

                @Override
                public final void onError(ApiError error) {
                    showError(ServiceError.purchaseFailed);
                }

                @Override
                public final void onComplete() {
                    // Clears the busy state set before the request was sent.
                    handleEvent("ServiceReady", null);
                }
            });
        }
    }

    /**
     * Kept static so the retry branch of cancelPayment can reset the swipe on the page created
     * here. The field is replaced each time paymentFlow pushes a new accept page.
     */
    public static Pivo2AcceptP2PPaymentRev3Page mPaymentAcceptPage;

    /**
     * With no payment options no page is pushed, and JavaScript instead gets a ServiceError event
     * carrying the localized no-options message.
     */
    public static void paymentFlow(PaymentOptions paymentOptions) {
        if (!paymentOptions.options.isEmpty()) {
            mPaymentAcceptPage = new Pivo2AcceptP2PPaymentRev3Page(Pivo.getMainActivity(), paymentOptions, true, paymentAcceptListener(paymentOptions));
            PageNavigator.push(mPaymentAcceptPage);
        }
        else {
            final HashMap<String, String> eventData = new HashMap<>();
            eventData.put("message", Pivo.getContext().getString(R.string.payment_no_options));
            sendEvent(SERVICE_ERROR, eventData);
        }
    }

    /**
     * Only the first map in the "properties" list is used, and "Service Name" is added to it
     * before it becomes a JSONObject. Tracking happens only while OfflineMode.isEnabled() returns
     * true and an analytics object exists. Any exception is swallowed, so an empty list, which
     * makes get(0) throw, skips the event without notice.
     */
    private static void createAnalyticsEvent(HashMap data, ServiceInfo serviceInfo) {
        if(data.containsKey("eventName") && data.containsKey("properties")) {
            String eventName = (String)data.get("eventName");
            try {
                ArrayList<HashMap<String, Object>> properties = (ArrayList)data.get("properties");
                HashMap<String, Object> propertyData = properties.get(0);
                propertyData.put("Service Name", serviceInfo.getServiceName());
                JSONObject jsonData = new JSONObject(propertyData);
                AnalyticsTracker aPlatform = AnalyticsTracker.getInstance();
                if (OfflineMode.isEnabled()) {
                    if (aPlatform.analytics != null) {
                        aPlatform.analytics.track(eventName, jsonData);
                    }
                }
            } catch (Exception e) {

            }
        }
        else {
            Logger.error(TAG, "createAnalyticsEvent eventName or properties missing !!!");
        }

    }

    /**
     * Both values are cast to String, so a non-string value throws ClassCastException, which is
     * caught and ignored. The same offline-mode and analytics gate applies as in
     * createAnalyticsEvent.
     */
    private static void setAnalyticsUserProperty(HashMap data, ServiceInfo serviceInfo) {
        if(data.containsKey("mixPanelPeopleProperty") && data.containsKey("value")) {
            try {
                String property = (String)data.get("mixPanelPeopleProperty");
                String value = (String)data.get("value");
                AnalyticsTracker aPlatform = AnalyticsTracker.getInstance();
                if (OfflineMode.isEnabled()) {
                    if (aPlatform.analytics != null) {
                        aPlatform.analytics.tracker.setProperty(property, value);
                    }
                }
            } catch (Exception e) {

            }
        }
        else {
            Logger.error(TAG, "setAnalyticsUserProperty mixPanelPeopleProperty or value missing !!!");
        }
    }

    /**
     * The payload always carries the balance type and source id, and for type 1 the source id is
     * also copied into accountNumber. The CVC is attached only when a non-empty mCVCode is stored.
     */
    private static void acceptPayment(AccountBalance balance, final PaymentOptions paymentOptions) {

        PaymentOptionPayload payload = new PaymentOptionPayload();
        payload.type = balance.type;
        payload.sourceId = balance.sourceId;
        if (balance.type == 1) {
            payload.accountNumber = balance.sourceId;
        }
        if ((mCVCode != null) && (mCVCode.length() != 0)) {
            payload.cvc = mCVCode;
        }
        ApiClient.send(new PaymentCall(paymentOptions.payload.paymentId, payload), new ApiClient.Callback() {
            @Override
            public final void onSuccess(BaseResponse response) {
                // Status 300: the payment continues at the returned url
                if(response.getStatus() == 300){
                    RedirectResponse redirect = (RedirectResponse)response;
                    String url = redirect.url;
                    // A redirect without a URL shows a failure dialog whose dismiss button does
                    // nothing, and the pages stay as they are. Otherwise the redirect URL and a
                    // PaymentCompletion holding the options and the response go to
                    // NotificationSender.
                    boolean urlMissing = (url == null) || (url.length() == 0);
                    if (urlMissing) {
                        PDialog.Builder builder = PDialog.builder(Pivo.getMainActivity());
                        String title = builder.context.getString(R.string.payment_failure_title);
                        builder.title = title;

                        String body = builder.context.getString(R.string.payment_failure_message);
                        builder.body = body;

                        NoOpClickListener failListener = NoOpClickListener.INSTANCE;
                        String closeKey = builder.context.getString(R.string.popup_dismiss_button);
                        builder.acceptText = closeKey;
                        builder.acceptListener = failListener;
                        builder.show();
                    }
                    else {
                        PaymentCompletion completion = new PaymentCompletion(paymentOptions, response);
                        NotificationSender.getInstance().send(redirect.url, completion);
                    }
                }
                else {
                    // For any non-redirect success, JavaScript is told first, then the accept page
                    // is popped and PaymentSuccessEvent is posted on the EventBus.
                    HashMap<String, String> eventData = new HashMap<String, String>();
                    eventData.put("status", "success");
                    eventData.put("payment_id", paymentOptions.payload.paymentId);

                    sendEvent(PAYMENT_STATUS, eventData);

                    PageNavigator.goBack();
                    EventBus.post(new PaymentSuccessEvent(response));
                }
            }

            @Override
            public final void onError(ApiError error) {
                // The log prefers the server's debug description and falls back to the numeric
                // status code, so statusCode 35 with no description logs "35".
                String errorString;
                if (error.errorInfo != null && error.errorInfo.debugDescription != null && error.errorInfo.debugDescription.length() != 0) {
                    errorString = error.errorInfo.debugDescription;
                }
                else {
                    errorString = String.valueOf(error.statusCode);
                }
                Logger.error(TAG, "AWSpostPaymentsPbAsyncTask onError:" + errorString + " isIOError:" + error.networkError);
                // For HTTP 400 with one of the listed status codes (38 is not among them), the
                // server's localized title and description are shown and the pages stay open. Any
                // other 400 code, and every other HTTP status, closes all ReactPages and shows
                // purchaseFailed.
                if (error.httpStatus == 400){
                    switch(error.statusCode) {
                        case 32:
                        case 33:
                        case 34:
                        case 35:
                        case 36:
                        case 37:
                        case 39:
                            PDialog.Builder builder = PDialog.builder(Pivo.getMainActivity());
                            String title = error.errorInfo.localizedTitle;
                            if( !((title == null) || (title.length() == 0)) ) {
                                builder.title = title;
                            }
                            String body = error.errorInfo.localizedDescription;
                            if (!((body == null) || (body.length() == 0))) {
                                builder.body = body;
                            }
                            NoOpClickListener failListener = NoOpClickListener.INSTANCE;
                            String closeKey = builder.context.getString(R.string.cancel_button_title);
                            builder.acceptText = closeKey;
                            builder.acceptListener = failListener;
                            builder.show();
                        break;
                        default:
                            PageNavigator.closePages(ReactPage.class);
                            showError(ServiceError.purchaseFailed);
                        break;
                    }
                }
                else {
                    PageNavigator.closePages(ReactPage.class);
                    showError(ServiceError.purchaseFailed);
                }
            }

            @Override
            public final void onComplete() {
            }
        });
    }

    /**
     * On success all ReactPages close and JavaScript receives PaymentStatus "cancelled" with the
     * payment id. An error is checked for the retry redirect, and any other error closes the pages
     * and shows purchaseFailed.
     */
    public static void cancelPayment(final PaymentOptions paymentOptions) {
        ApiClient.send(new CancelDelayedPaymentRequest(paymentOptions.payload.paymentId), new ApiClient.Callback() {
            @Override
            public final void onSuccess(BaseResponse response) {
                PageNavigator.closePages(ReactPage.class);
                HashMap<String, String> eventData = new HashMap<String, String>();
                eventData.put("status", "cancelled");
                eventData.put("payment_id", paymentOptions.payload.paymentId);
                sendEvent(PAYMENT_STATUS, eventData);
            }

            @Override
            public final void onError(ApiError error) {
                // An HTTP 302 arrives through onError, so the redirect target is read from the
                // Location header. On the retry location the CVC is cleared and the accept page
                // set by paymentFlow gets its swipe reset, so the user can confirm again without
                // leaving.
                if (error.httpStatus == 302) {
                    String locationHeader = error.headers.get("Location");
                    boolean locationMissing = (locationHeader == null) || (locationHeader.length() == 0);
                    if (!locationMissing && locationHeader.equals("pivo://api/v1/payment_retry")) {
                        mCVCode = null;
                        mPaymentAcceptPage.resetSwipe();
                        return;
                    }
                }
                PageNavigator.closePages(ReactPage.class);
                showError(ServiceError.purchaseFailed);
            }

            @Override
            public final void onComplete() {
            }
        });
    }

    /**
     * The CVC is shared between the accept page and acceptPayment. It is cleared when the chosen
     * balance needs none and when a retry redirect comes back.
     */
    public static String mCVCode;

    /**
     * Fills user_data with the profile fields named by the service's scopes, then opens a session
     * and hands the payload to the loyalty lookup. The method returns without any event when the
     * service has neither scopes nor consent. For example, scopes ["name","location"] with
     * fullName "A B" give user_data {name:"A B", location:true}.
     */
    private static void sessionRequest(ServiceInfo serviceInfo) {
        if (serviceInfo.scopes.isEmpty() && serviceInfo.serviceConsent == null) {
            return;
        }
        WritableMap userDataMap = null;
        // Any exception in the loop, including one from a missing profile, is caught. The failure
        // is recorded in Crashlytics and user_data becomes null, but the session is still opened
        // and reported.
        try {
            UserSession store = UserSession.getInstance();
            UserProfile profile = store.profile;
            userDataMap = Arguments.createMap();
            for (String scope : serviceInfo.scopes) {
                switch (scope) {
                    case "name": {
                        if (profile.name == null || profile.name.fullName == null || profile.name.fullName.length() == 0) {
                            throw new Exception();
                        }

                        userDataMap.putString("name", profile.name.fullName);
                    }
                    break;
                    case "given_name": {
                        if (profile.name == null) {
                            throw new Exception();
                        }
                        // Only the first given name is sent, and an empty array counts as missing.
                        String[] givenNames = profile.name.givenNames;
                        if (givenNames == null || givenNames.length <= 0) {
                            throw new Exception();
                        }
                        userDataMap.putString("given_name", profile.name.givenNames[0]);
                    }
                    break;
                    case "family_name": {
                        if (profile.name == null || profile.name.familyName == null || profile.name.familyName.length() == 0) {
                            throw new Exception();
                        }

                        userDataMap.putString("family_name", profile.name.familyName);
                    }
                    break;
                    case "email": {
                        if (profile.contact == null || profile.contact.email == null || profile.contact.email.length() == 0) {
                            throw new Exception();
                        }

                        userDataMap.putString("email", profile.contact.email);
                    }
                    break;
                    case "phone_number": {
                        String phoneNumber = profile.phoneNumber;
                        if (phoneNumber == null || phoneNumber.length() == 0) {
                            throw new Exception();
                        }

                        userDataMap.putString("phone_number", profile.phoneNumber);
                    }
                    break;
                    case "address": {
                        if (profile.address == null) {
                            throw new Exception();
                        }
                        // Only non-empty parts are added, under keys the JavaScript side reads, so
                        // locality is sent as postal_office. A profile address with no filled
                        // parts produces an empty map.
                        WritableMap addressMap = Arguments.createMap();
                        String street = profile.address.streetAddress;
                        if ((street != null) && (street.length() != 0)) {
                            addressMap.putString("street", profile.address.streetAddress);
                        }
                        String postalCode = profile.address.postalCode;
                        if ((postalCode != null) && (postalCode.length() != 0)) {
                            addressMap.putString("postal_code", profile.address.postalCode);
                        }
                        String postalOffice = profile.address.locality;
                        if ((postalOffice != null) && (postalOffice.length() != 0)) {
                            addressMap.putString("postal_office", profile.address.locality);
                        }
                        String country = profile.address.country;
                        if ((country != null) && (country.length() != 0)) {
                            addressMap.putString("country", profile.address.country);
                        }
                        userDataMap.putMap("address", addressMap);
                    }
                    break;
                    case "location": {
                        // Sent as true whenever the scope is listed, without reading the profile.
                        userDataMap.putBoolean("location", true);
                    }
                    break;
                }
            }
        }
        catch (Exception e) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            String logMesage = "User profile does not contain the information required by scopes";
            crashlytics.log(logMesage);
            crashlytics.recordException(new Exception(logMesage));
            userDataMap = null;
        }
        // The payload is built before the session opens, and the callback adds the token to the
        // same map later.
        final WritableMap payload = Arguments.createMap();
        payload.putString("service_id", serviceInfo.serviceId);
        payload.putMap("user_data", userDataMap);

        SessionManager.open(serviceInfo.serviceId, new SessionManager.SessionCallback() {
            @Override
            public void onSessionOpened(String token) {
                payload.putString("session_token", token);
                // The service's loyaltyProgramId is passed as the auth code for the membership
                // lookup.
                getLoyaltyProgramSubscriptions(payload, token, serviceInfo.loyaltyProgramId);
            }

            @Override
            public void onSessionFailed() {
                // When no session opens, the page shows noSession and no SessionStatus event
                // reaches JavaScript.
                showError(ServiceError.noSession);
            }
        });
    }

    /**
     * With no loyalty code, an empty memberships array is added and SessionStatus is sent at once.
     * Otherwise LoyaltyRequest runs with the session token, and its loyalty_programs array becomes
     * memberships, with the key left out when the response lacks that array. A parse error or a
     * request error shows cannotFetchMembership and sends no SessionStatus, and onComplete then
     * clears the busy state.
     */
    private static void getLoyaltyProgramSubscriptions(final WritableMap payload, String sessionToken, String authCode) {
        String loyaltyAuthCode = authCode;
        boolean authCodeMissing = (loyaltyAuthCode == null) || (loyaltyAuthCode.length() == 0);
        if (authCodeMissing) {
            payload.putArray("memberships", Arguments.createArray());
            sendEvent(SESSION_STATUS, payload);
        }
        else {
            ApiClient.send(new LoyaltyRequest(sessionToken, loyaltyAuthCode), new ApiClient.Callback() {
                @Override
                public void onSuccess(BaseResponse response) {
                    JsonResponse jsonResponse = (JsonResponse) response;
                    try {
                        JSONObject object = new JSONObject(jsonResponse.body);
                        if (object.has("loyalty_programs")) {
                            JSONArray array = object.getJSONArray("loyalty_programs");
                            payload.putArray("memberships", JsonUtils.toWritableArray(array));
                        }

                        sendEvent(SESSION_STATUS, payload);
                    } catch (JSONException e) {
                        Logger.error(TAG, "AWSgetLoyaltyProgramSubscriptions onSuccess:" + e.toString());
                        showError(ServiceError.cannotFetchMembership);
                    }
                }

                @Override
                public void onError(ApiError error) {
                    showError(ServiceError.cannotFetchMembership);
                }

                @Override
                public void onComplete() {
                    handleEvent("ServiceReady", null);
                }
            });
        }
    }

    /**
     * Moves to the UI thread. The error is shown only if a ReactPage exists at that moment,
     * otherwise it is dropped.
     */
    public static void showError(final ServiceError err) {
        UiThreadUtil.runOnUiThread(() -> showErrorOnPage(err));
    }


    private static void showErrorOnPage(ServiceError err) {
        ReactPage reactPage = PageNavigator.findPage(ReactPage.class);
        if (reactPage != null) {
            reactPage.showError(err);
        }
    }

    /**
     * These are the event names shared with JavaScript. The dispatcher switches on them and
     * JavaScript listens for the emitted ones, so a change here must match the JavaScript side
     * exactly.
     */
    private static final String SERVICE_READY = "ServiceReady";
    private static final String SERVICE_BUSY = "ServiceBusy";
    private static final String SERVICE_ALERT = "ServiceAlert";
    private static final String SERVICE_ERROR = "ServiceError";
    private static final String SERVICE_EXIT = "ServiceExit";
    private static final String PAYMENT_REQUEST = "PaymentRequest";
    private static final String SESSION_REQUEST = "SessionRequest";
    public static final String PAYMENT_STATUS = "PaymentStatus";
    private static final String SESSION_STATUS = "SessionStatus";
    public static final String BENEFITS_STATUS = "BenefitsStatus";
    public static final String BENEFITS_SETTINGS = "BenefitsSettings";
    public static final String TYPE_FAVORITE = "favorite";
    private static final String BENEFITS_REQUEST = "BenefitsRequest";
    private static final String BENEFITS_REDEMPTION_REQUEST = "BenefitRedemptionRequest";
    private static final String IMAGE_STATUS = "ImageStatus";
    private static final String IMAGE_REQUEST = "ImageRequest";
    private static final String ANALYTICS_REQUEST = "AnalyticsRequest";
    private static final String NOTIFICATION_REQUEST = "NotificationRequest";
    private static final String TAG = "PivoModule";

    public PivoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * JavaScript reaches the module under this name, not under the class name.
     */
    @Override
    public String getName() {
        return "PivoApi";
    }

    /**
     * Dispatches with a null payload, so handlers that check their data skip their work.
     */
    @ReactMethod
    public void emitEventWithName(final String eventName) {
        emitEventWithNameAndPayload(eventName, null);
    }

    @ReactMethod
    public void emitEventWithNameAndPayload(final String eventName, final ReadableMap payload) {
        handleEvent(eventName, payload);
    }

    /**
     * Closes every ReactPage on the UI thread directly, skipping the confirm logic of the
     * ServiceExit event, and does nothing when no main activity exists.
     */
    @ReactMethod
    @Deprecated
    public void serviceExit() {
        if (Pivo.getMainActivity() != null) {
            Pivo.getMainActivity().runOnUiThread(() -> dismissReactPage());
        }
    }

    private static void dismissReactPage() {
        PageNavigator.closePages(ReactPage.class);
    }

    /**
     * Wraps the URL into a PaymentRequest payload, so this path always uses redirect mode.
     */
    @ReactMethod
    @Deprecated
    public void initiatePayment(final String url) {
        WritableMap payload = Arguments.createMap();
        payload.putString("url", url);
        emitEventWithNameAndPayload(PAYMENT_REQUEST, payload);
    }

    @ReactMethod
    @Deprecated
    public void getUserSession() {
        // Behaves the same as a SessionRequest event with no payload.
        emitEventWithName(SESSION_REQUEST);
    }

    /**
     * Reached only through the main-looper post in the redemption branch, with the voucher already
     * holding the full-size image URL.
     */
    private static void pushRedeemVoucherPage(Voucher benefit, String serviceId) {
        RedeemVoucherPage redeemPage = new RedeemVoucherPage(Pivo.getMainActivity(), benefit, serviceId);
        PageNavigator.push(redeemPage);
    }
    /**
     * Maps camera outcomes to events. A capture sends ImageStatus with image_url, while cancel and
     * close send ImageStatus with a null image_url. A retry sends ServiceError with the generic
     * localized message and no ImageStatus.
     */
    private static void pushStudentCardCameraPage() {
        Pivo2OpiskelijaKorttiCameraPage studentCardCamera = new Pivo2OpiskelijaKorttiCameraPage(
                Pivo.getMainActivity(),
                new Pivo2OpiskelijaKorttiCameraPage.Listener() {
                    @Override
                    public void onCapture(String imageUrl) {
                        HashMap<String, String> data = new HashMap<>();
                        data.put("image_url", imageUrl);
                        PivoModule.sendEvent(IMAGE_STATUS, data);
                    }

                    @Override
                    public void onRetry() {
                        HashMap<String, String> data = new HashMap<>();
                        data.put("message", Pivo.getContext().getString(R.string.error_unspecified));
                        sendEvent(SERVICE_ERROR, data);
                    }

                    @Override
                    public void onCancel() {
                        HashMap<String, String> data = new HashMap<>();
                        data.put("image_url", null);
                        PivoModule.sendEvent(IMAGE_STATUS, data);
                    }

                    @Override
                    public void onClose() {
                        HashMap<String, String> data = new HashMap<>();
                        data.put("image_url", null);
                        PivoModule.sendEvent(IMAGE_STATUS, data);
                    }
                });
            PageNavigator.push(studentCardCamera);
    }

    /**
     * The camera page is created and pushed on the UI thread because the request arrives on a
     * bridge thread.
     */
    private static void handleImageRequest() {
        UiThreadUtil.runOnUiThread(() -> pushStudentCardCameraPage());
    }
}
