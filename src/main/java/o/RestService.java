/*
 * Base for background REST calls. execute copies the constructor parameters and runs the task on
 * the default executor, and doInBackground calls executeSync. That call gets the client from
 * getRetrofit, runs the subclass's performRequest, checks the status, and maps every exception to
 * a ServiceError or an empty response. onPostExecute then passes the result to onResult, which
 * notifies the listener unless the task was cancelled. The OkHttp client and the serializer are
 * static and shared by all services. The object built by getRetrofit is cached per instance. The
 * error-dialog helpers turn a ServiceError status into title, message and buttons.
 */
package o;

import android.content.Context;
import android.view.View;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.task.PivoStatusException;

import java.io.EOFException;
import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLPeerUnverifiedException;

import o.AddExpenseToGroupPage_ViewBinding;
import o.AirshipMessagePage;
import o.Feature;
import o.GooglePlayServicesMissingManifestValueException;
import o.GooglePlayServicesNotAvailableException;
import o.PaymentVerificationPage;
import o.getErrorString;
import o.isPlayServicesPossiblyUpdating;
import o.isUnity;
import o.lambda$getComponents$0$Registrar;
import o.onRecommendClicked;
import o.onWSEmojiReactionCreatedEvent;
import o.onWSEmojiReactionUpdatedEvent;
import o.setGroupMemberCreationContent;
import o.setMCreateGroup;
import o.setModifiedExpense;
import o.showErrorNotification;
import okhttp3.Call;
import okhttp3.CertificatePinner;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public abstract class RestService extends BackgroundTask {
    // All requests share the same okhttp client.
    private static OkHttpClient client;
    /**
     * Built once in the static block and handed to the converter factory of every service
     * instance.
     */
    private static final getErrorString gson;
    private static boolean active;

    /**
     * Holds the latest result of executeSync. The PivoStatusException handler reads maintenance
     * data from it.
     */
    protected BaseResponse response;
    protected Listener listener;
    private AddExpenseToGroupPage_ViewBinding retrofit;
    /**
     * Set when onResult delivers an error and cleared when it delivers a success.
     */
    private ServiceError lastError;
    /**
     * An array of parameters to be used to execute the service.
     */
    private Object[] params;

   /**
     * Simple interface for response listener
     */
    public interface ResultListener {
        /**
         * This is called when the Service has a result
         */
        void onFinished();

        /**
         * This is called if a response can be returned normally. Do that in here.
         */
        void onSuccess(BaseResponse response);

        /**
         * This is called when the Service encounters an error
         */
        void onError(ServiceError e);
    }

    public interface Listener extends ResultListener {}

    public enum TargetApi {
        AWS
    }

    static {
        // Sets up the serializer settings in order: the LOWER_CASE_WITH_UNDERSCORES policy, the
        // ResponseAdapterFactory, then an exclusion strategy. Only after that is the shared
        // instance built.
        showErrorNotification gsonBuilder = new showErrorNotification();
        gsonBuilder.write = Feature.LOWER_CASE_WITH_UNDERSCORES;
        ResponseAdapterFactory adapterFactory = new ResponseAdapterFactory();
        gsonBuilder.read.add(adapterFactory);
        // Leaves the status field of BaseResponse out of serialization.
        GooglePlayServicesNotAvailableException statusExclusion = new GooglePlayServicesNotAvailableException() {
            @Override
            public final boolean read(GooglePlayServicesMissingManifestValueException field) {
                // The declaring class must be exactly BaseResponse, so a field named mStatus
                // declared in a subclass is still serialized.
                return field.RemoteActionCompatParcelizer.getDeclaringClass() == BaseResponse.class
                        && field.RemoteActionCompatParcelizer.getName().equals("mStatus");
            }
        };
        isPlayServicesPossiblyUpdating excluder = gsonBuilder.RemoteActionCompatParcelizer;
        isPlayServicesPossiblyUpdating excluderCopy = excluder.write();
        // The strategy list is replaced with a new ArrayList holding the old entries, so the
        // exclusion is appended to that new list rather than to the list read from excluder.
        excluderCopy.MediaBrowserCompat$ItemReceiver = new ArrayList<>(excluder.MediaBrowserCompat$ItemReceiver);
        excluderCopy.MediaBrowserCompat$ItemReceiver.add(statusExclusion);
        gsonBuilder.RemoteActionCompatParcelizer = excluderCopy;
        gsonBuilder.MediaBrowserCompat$CustomActionResultReceiver = true;
        gson = gsonBuilder.read();
        active = false;
    }

    /**
     * These parameters wait until execute. executeSync can also be called directly with different
     * arguments.
     */
    public RestService(Object... params) {
        this.params = params;
    }

    /**
     * Returns the shared OkHttp client
     */
    public static OkHttpClient getClient() {
        return client;
    }

    /**
     * Set a listener to be called when execution is finished
     */
    public RestService setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Call this to run the REST API request in background. The listener set with
     * {@link #setListener(Listener)} will be called when finished.
     */
    public void execute() {
        Object[] params = this.params;
        AirshipMessagePage.MediaBrowserCompat$CustomActionResultReceiver(params, "params");
        // The background task gets its own copy of the array, so later changes to the stored
        // params do not reach a request already started.
        executeOnExecutor(TaskExecutors.getDefault(), Arrays.copyOf(params, params.length));
    }

    /**
     * Runs the REST API request in synchronously. It is always necessary to do this
     * in its own thread!
     */
    public BaseResponse executeSync(Object... arguments) {
        try {
            // getRetrofit runs inside the try as well, so a failure while building the client also
            // ends up as a ServiceError.
            BaseResponse result = performRequest(getRetrofit(), arguments);
            // The result is stored before validateStatus runs, so that the PivoStatusException
            // handler below can still read maintenanceEndTime and errorMessage from it.
            this.response = result;
            if (result != null) {
                validateStatus(result.getStatus());
            }
            return this.response;
        } catch (EOFException e) {
            return new BaseResponse();
        } catch (BaseResponse.HttpStatusException e) {
            // The HTTP status, error codes, body and message are copied from the exception so
            // listeners and dialogs can inspect them.
            ServiceError error = new ServiceError(this, e.getMessage(), false);
            error.errorCode = e.errorCode;
            error.errorType = e.errorType;
            error.httpStatus = e.httpStatus;
            error.setErrorBody(e.errorBody);
            error.errorMessage = e.errorMessage;
            error.errorData = e.errorData;
            return error;
        } catch (PivoStatusException e) {
            // For example, a body with status 99 fails validateStatus and is wrapped here with
            // that status, keeping the maintenance end time and message the server returned.
            ServiceError error = new ServiceError(this, e.status);
            if (this.response != null) {
                error.maintenanceEndTime = this.response.maintenanceEndTime;
                error.errorMessage = this.response.errorMessage;
            }
            return error;
        } catch (IOException e) {
            // A failed certificate-pin check surfaces as this exception, and the main activity
            // shows a certificate error before the generic network error is returned.
            if (e instanceof SSLPeerUnverifiedException) {
                fi.op.android.lompsa.app.Pivo.getMainActivity().showCertificateError();
            }
            // The flag is true here, while HTTP status errors pass false.
            return new ServiceError(this, e.getMessage(), true);
        } catch (Exception e) {
            if (CognitoSessionManager.isLoggingEnabled()) {
                isUnity.RemoteActionCompatParcelizer(e, null, null);
            }
            // Any other failure is reported with status 2. It is only logged when logging is
            // enabled.
            return new ServiceError(this, 2);
        }
    }

    /**
     * Override this to validate the result status code. If not ok, throw PivoStatusException
     * with the status-code as parameter.
     */
    protected void validateStatus(int i) throws PivoStatusException {
        // Status 0 and status 300 pass. Any other value, for example 99, throws, and executeSync
        // turns that into a ServiceError.
        if (i != 0 && i != 300) throw new PivoStatusException(i);
    }

    /**
     * Cancels the task and removes the listener to avoid leaks.
     */
    public void detach() {
        // onResult checks cancelled first, so after detach no callback runs even if the request
        // finishes.
        cancel();
        listener = null;
    }

    /**
     * Handles the result after execution and passes it on to the listener.
     */
    public void onResult(BaseResponse response) {
        if (cancelled) return;
        // A 503 response is handed to the shared service-unavailable handler, and the listener is
        // not called at all.
        if (response != null && response.httpStatus == 503) {
            ((ServiceError)response).handle(ErrorHandlers.serviceUnavailable());
            return;
        }
        if (listener != null) {
            // onFinished always runs first, then exactly one of onError or onSuccess.
            listener.onFinished();
            if (response != null && response instanceof ServiceError) {
                ServiceError error = (ServiceError) response;
                listener.onError(error);
                lastError = error;
            } else {
                lastError = null;
                // A null response also lands here as a success.
                listener.onSuccess(response);
            }
        }
    }

    @Override
    public void onPostExecute(Object result) {
        onResult((BaseResponse) result);
    }

    /**
     * Make sure the implementation runs in background thread.
     */
    @Override
    public Object doInBackground(Object[] params) {
        return executeSync(params);
    }

    /**
     * Override this to do the actual service call with the given Retrofit instance
     * and return the result object.
     */
    protected abstract BaseResponse performRequest(AddExpenseToGroupPage_ViewBinding retrofit, Object... arguments) throws Exception;

    /**
     * Returns the API that the requests of this service go to.
     */
    protected abstract TargetApi getTargetApi();
    public AddExpenseToGroupPage_ViewBinding getRetrofit() {
        // AWS is the only target. Any other value falls to the default branch and throws.
        switch (getTargetApi()) {
            case AWS: {
                // The instance is built on the first call and reused by later calls on the same
                // service.
                AddExpenseToGroupPage_ViewBinding retrofit = this.retrofit;
                String baseUrl = ApiConfig.baseUrl;
                if (retrofit == null) {
                    AddExpenseToGroupPage_ViewBinding.CustomActionResultReceiver retrofitBuilder = new AddExpenseToGroupPage_ViewBinding.CustomActionResultReceiver();
                    // The static client is created only on the first call by any service. Every
                    // later service reuses it, including its cookies, pins and interceptors.
                    if (client == null) {
                        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                                .connectTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS)
                                .readTimeout(60L, TimeUnit.SECONDS);
                        if ("releaseSigned".equals("debugCharles")) {
                            builder.proxy(new Proxy(Proxy.Type.HTTP,
                                    new InetSocketAddress("YOUR_CHARLES_HOST_IP", 8888)));
                        }
                        builder.retryOnConnectionFailure(true);
                        Dispatcher dispatcher = new Dispatcher();
                        // No more than 3 requests of the shared client run at the same time.
                        // Further requests wait in the dispatcher queue.
                        dispatcher.setMaxRequests(3);
                        builder.dispatcher(dispatcher);
                        CookieHolder cookieHolder = CookieHolder.Provider.get();
                        // One CookieManager accepting all cookies is created per CookieHolder and
                        // shared by the cookie jar of the client.
                        if (cookieHolder.cookieManager == null) {
                            cookieHolder.cookieManager = new CookieManager();
                            cookieHolder.cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                        }
                        CookieManager cookieManager = cookieHolder.cookieManager;
                        builder.cookieJar(new lambda$getComponents$0$Registrar(cookieManager));
                        builder.addNetworkInterceptor(new PassThroughInterceptor());
                        // This runs before the pinner is built because the pins below read
                        // ApiConfig.host.
                        ApiConfig.init();
                        "releaseSigned".equals("debugSigned");
                        // There are five pins for ApiConfig.host. A connection succeeds only if
                        // the server chain contains one of these key hashes, otherwise executeSync
                        // receives SSLPeerUnverifiedException.
                        builder.certificatePinner(new CertificatePinner.Builder()
                                .add(ApiConfig.host, "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                                .add(ApiConfig.host, "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=")
                                .add(ApiConfig.host, "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=")
                                .add(ApiConfig.host, "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=")
                                .add(ApiConfig.host, "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                                .build());
                        // Application interceptor that turns the TargetApi marker header into auth
                        // and language headers before the network interceptor runs.
                        builder.addInterceptor(new AuthHeaderInterceptor(this));
                        // Redirect responses are returned to the caller as they are, not followed.
                        builder.followRedirects(false);
                        builder.followSslRedirects(false);
                        client = builder.build();
                    }
                    retrofitBuilder.read = Objects.requireNonNull((Call.Factory) Objects.requireNonNull(client,
                            "client == null"), "factory == null");
                    Objects.requireNonNull(baseUrl, "baseUrl == null");
                    HttpUrl url = HttpUrl.get(baseUrl);
                    Objects.requireNonNull(url, "baseUrl == null");
                    List<String> pathSegments = url.pathSegments();
                    // The base URL must end in a slash. A path /api/ has segments api and an empty
                    // one and passes, while /api has only api and throws.
                    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                        throw new IllegalArgumentException("baseUrl must end in /: ".concat(String.valueOf(url)));
                    }
                    retrofitBuilder.write = url;
                    getErrorString gsonInstance = gson;
                    if (gsonInstance == null) {
                        throw new NullPointerException("gson == null");
                    }
                    setMCreateGroup converterFactory = new setMCreateGroup(gsonInstance);
                    retrofitBuilder.MediaBrowserCompat$CustomActionResultReceiver.add(Objects.requireNonNull(converterFactory,
                            "factory == null"));
                    if (retrofitBuilder.write == null) {
                        throw new IllegalStateException("Base URL required.");
                    }
                    Call.Factory callFactory = retrofitBuilder.read;
                    // The shared client is set just above, so the fresh OkHttpClient fallback is
                    // only reached if read was left null.
                    Call.Factory factory = callFactory == null ? new OkHttpClient() : callFactory;
                    Executor callbackExecutor = retrofitBuilder.MediaMetadataCompat;
                    // If no callback executor was set, the one supplied by
                    // RemoteActionCompatParcelizer is used, and the default call adapter factory
                    // uses the same executor.
                    Executor executor = callbackExecutor == null
                            ? retrofitBuilder.RemoteActionCompatParcelizer.IconCompatParcelizer() : callbackExecutor;
                    List callAdapterFactories = new ArrayList<>(retrofitBuilder.IconCompatParcelizer);
                    setModifiedExpense platform = retrofitBuilder.RemoteActionCompatParcelizer;
                    PaymentVerificationPage defaultCallAdapterFactory = new PaymentVerificationPage(executor);
                    // When platform.read is true, onRecommendClicked.write is placed before the
                    // default adapter factory. Otherwise the default factory is the only addition.
                    callAdapterFactories.addAll(platform.read
                            ? Arrays.asList(new onWSEmojiReactionCreatedEvent.write[]{onRecommendClicked.write,
                            defaultCallAdapterFactory}) : Collections.singletonList(defaultCallAdapterFactory));
                    // The capacity covers the first converter, the user converters, and one more
                    // when RemoteActionCompatParcelizer.read is true.
                    List converterFactories = new ArrayList<>(retrofitBuilder.MediaBrowserCompat$CustomActionResultReceiver.size() + 1
                            + (retrofitBuilder.RemoteActionCompatParcelizer.read ? 1 : 0));
                    // Order sets priority: this converter first, then the one built from the
                    // shared serializer, then the optional platform converter.
                    converterFactories.add(new onWSEmojiReactionUpdatedEvent());
                    converterFactories.addAll(retrofitBuilder.MediaBrowserCompat$CustomActionResultReceiver);
                    converterFactories.addAll(retrofitBuilder.RemoteActionCompatParcelizer.read
                            ? Collections.singletonList(setGroupMemberCreationContent.read)
                            : Collections.emptyList());
                    // Both lists are wrapped as unmodifiable before being handed to the
                    // constructor.
                    retrofit = new AddExpenseToGroupPage_ViewBinding(factory, retrofitBuilder.write,
                            Collections.unmodifiableList(converterFactories), Collections.unmodifiableList(callAdapterFactories),
                            executor, retrofitBuilder.MediaDescriptionCompat);
                }
                this.retrofit = retrofit;
                return retrofit;
            }
            default:
                throw new RuntimeException("Unknown target base URL " + getTargetApi());
        }
    }

    /**
     * Merges a status-specific dialog with fallbacks. Status 0 gets the default dialog with a
     * network or unknown-error message. Any other status takes what createErrorDialog gives, fills
     * in a missing title, and uses the unknown-error message only when the message is empty.
     */
    DialogData getErrorDialog(fi.op.android.lompsa.page.Page page, ServiceError error) {
        Context context = page.getContext();
        DialogData dialog;
        int id;
        if (error.getStatus() == 0) {
            dialog = createDefaultErrorDialog(page);
            dialog.title = context.getString(R.string.error_me);
            // Network errors get their own message. Every other error without a status gets the
            // unknown-error message.
            if (error.networkError) {
                id = R.string.error_lompsa_message;
            } else {
                id = R.string.error_unknown_message;
            }
        } else {
            dialog = createErrorDialog(page, error);
            if (dialog.title == null || dialog.title.length() == 0) {
                dialog.title = context.getString(R.string.error_me);
            }
            // For example, status 7 gets only an OK button from createErrorDialog, so here it
            // receives the generic title and the unknown-error message.
            if (dialog.message != null && dialog.message.length() != 0) {
                return dialog;
            }
            id = R.string.error_unknown_message;
        }
        dialog.message = context.getString(id);
        return dialog;
    }

    /**
     * Assemble and return data for an error Dialog from the causing exception.
     *
     * @param page    the Page requesting this operation
     * @param error the error data from the REST API request
     * @return Dialog data object
     */
    protected DialogData createErrorDialog(fi.op.android.lompsa.page.Page page, ServiceError error) {
        DialogData dialog = new DialogData();
        Context context = page.getContext();
        // The default label sits between cases, but a switch matches by value, so statuses 1, 7
        // and 9 still reach their own branches.
        switch (error.getStatus()) {
            // Status 98 gets a two-button dialog: a PlusDataAction positive button and an OK
            // button that closes.
            case 98:
                dialog.title = context.getString(R.string.dialog_plus_data_title);
                dialog.message = context.getString(R.string.dialog_plus_data_message);
                dialog.positiveButton = context.getString(R.string.dialog_plus_data_button_positive);
                dialog.positiveAction = PlusDataAction.INSTANCE;
                dialog.negativeButton = context.getString(R.string.button_ok);
                dialog.negativeAction = CloseAction.INSTANCE;
                break;
            case 99:
                // Text from the server takes priority. The maintenance text below is only composed
                // when the error carries none.
                if (error.errorMessage != null) {
                    dialog.title = error.errorMessage.title;
                    dialog.message = error.errorMessage.message;
                } else {
                    dialog.title = context.getString(R.string.error_me);
                    Context appContext = fi.op.android.lompsa.app.Pivo.getContext();
                    Number maintenanceEnd = error.maintenanceEndTime;
                    String string = new StringBuilder().append(appContext.getString(R.string.dialog_maintenance_message)).append(" ").toString();
                    Calendar now = DateHelper.now();
                    // tomorrow is the current time plus one day. It is only used to test whether
                    // the end time falls on the next calendar day.
                    Calendar tomorrow = DateHelper.now();
                    tomorrow.add(Calendar.DAY_OF_YEAR, 1);
                    Calendar endTime = DateHelper.now();
                    if (maintenanceEnd != null) {
                        endTime.setTimeInMillis(maintenanceEnd.longValue());
                        // An end time already in the past gets the exceeded text. For example, an
                        // end at 14:30 today gives the today text with 14:30, and a later day
                        // gives its d.M.yyyy date and time.
                        if (endTime.before(now)) {
                            string = new StringBuilder().append(string).append(appContext.getString(R.string.dialog_maintenance_message_date_exceeded)).toString();
                        } else if (DateHelper.isSameDay(now, endTime)) {
                            string = new StringBuilder().append(string).append(String.format(appContext.getString(R.string.dialog_maintenance_message_date_today), DateHelper.format(endTime.getTime(), "HH:mm"))).toString();
                        } else if (DateHelper.isSameDay(tomorrow, endTime)) {
                            string = new StringBuilder().append(string).append(String.format(appContext.getString(R.string.dialog_maintenance_message_date_tomorrow), DateHelper.format(endTime.getTime(), "HH:mm"))).toString();
                        } else {
                            string = new StringBuilder().append(string).append(String.format(appContext.getString(R.string.dialog_maintenance_message_date), DateHelper.format(endTime.getTime(), "d.M.yyyy"), DateHelper.format(endTime.getTime(), "HH:mm"))).toString();
                        }
                    } else {
                        // With no end time the same exceeded text is used as for a past end time.
                        string = new StringBuilder().append(string).append(appContext.getString(R.string.dialog_maintenance_message_date_exceeded)).toString();
                    }
                    dialog.message = string;
                }
                dialog.positiveButton = context.getString(R.string.button_ok);
                dialog.positiveAction = CloseAction.INSTANCE;
                break;
            default:
                // For unlisted statuses the server message is shown if present, otherwise the
                // generic title and unknown-error text.
                if (error.errorMessage != null) {
                    dialog.title = error.errorMessage.title;
                    dialog.message = error.errorMessage.message;
                } else {
                    dialog.title = context.getString(R.string.error_me);
                    dialog.message = context.getString(R.string.error_unknown_message);
                }
                dialog.positiveButton = context.getString(R.string.button_ok);
                dialog.positiveAction = CloseAction.INSTANCE;
                break;
            case 1:
                // Only title and message are set, so this dialog has no buttons or actions.
                dialog.title = context.getString(R.string.title_dialog_incomplete_registration);
                dialog.message = context.getString(R.string.message_dialog_incomplete_registration);
                break;
            case 7:
            case 9:
                // Only the button is set, so getErrorDialog supplies the generic title and
                // unknown-error message.
                dialog.positiveButton = context.getString(R.string.button_ok);
                dialog.positiveAction = CloseAction.INSTANCE;
                break;
        }
        return dialog;
    }

    /**
     * Returns the base data for an error Dialog of an error without a status code.
     *
     * @param page    the Page requesting this operation
     * @return Dialog data object
     */
    protected DialogData createDefaultErrorDialog(fi.op.android.lompsa.page.Page page) {
        // Returns an empty dialog. getErrorDialog then fills in its title and message.
        return new DialogData();
    }

    // Click handler that resets the app state and closes the main activity.
    static void resetAndFinish(View view) {
        // App state is reset before the activity closes.
        fi.op.android.lompsa.app.Pivo.reset();
        fi.op.android.lompsa.activity.MainActivity activity = fi.op.android.lompsa.app.Pivo.getMainActivity();
        activity.finish();
    }

    // Click handler that closes the main activity.
    static void finishMainActivity(View view) {
        fi.op.android.lompsa.activity.MainActivity activity = fi.op.android.lompsa.app.Pivo.getMainActivity();
        activity.finish();
    }

    /**
     * Network interceptor that passes every request through unchanged.
     */
    static final class PassThroughInterceptor implements Interceptor {
        @Override
        public final okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
            return chain.proceed(chain.request());
        }
    }
}
