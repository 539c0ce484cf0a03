/*
 * Sends the app's requests to its backend through one Retrofit interface over OkHttp, aimed at
 * AppConfig.apiBaseUrl. getInstance creates the shared client and rebuilds its Api whenever that
 * URL differs from the one it was last built from. build adds an interceptor that stamps the
 * headers on each outgoing request. send runs an ApiRequest on TaskExecutors.background() and
 * passes the body through checked, turning any exception into an ApiError; it then posts onSuccess
 * or onError, followed by onComplete, to the main looper. sendAttribution and PushService call the
 * same Endpoints directly, without the Callback path.
 */
package core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.task.PivoStatusException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import common.TaskExecutors;
import o.ApiError;
import o.CognitoSessionManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Client of the app's own backend at AppConfig.apiBaseUrl. Requests carry the x-pivo header and,
 * with a session, the user's id token. send() runs a request in the background and reports on
 * the main thread.
 */
public final class ApiClient {

    /**
     * Created on the first getInstance call under the class lock and shared by every caller after
     * that; send and sendAttribution go through it.
     */
    private static ApiClient instance;
    /**
     * Bound to the main looper, so the runnables that send posts from the background executor run
     * on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Null until a base URL is set. */
    public Api api;
    /**
     * The URL that the current api was built from. getInstance compares apiBaseUrl against it to
     * decide whether to rebuild. It is null at first, so the first non-null apiBaseUrl always
     * triggers a build.
     */
    private String baseUrl;

    /** The outcome of one request; onComplete comes last either way. */
    public interface Callback {
        /**
         * Receives the body that checked let through. It can be null when execute returned null,
         * because checked passes null on unchanged.
         */
        void onSuccess(BaseResponse response);

        /**
         * Called instead of onSuccess when execute threw, when checked rejected the body's status,
         * or when there was no api to run against.
         */
        void onError(ApiError error);

        void onComplete();
    }

    /** One request to the backend. */
    public interface ApiRequest {
        /**
         * Runs on a background thread against the client's api as it stands when the task runs.
         * Whatever it throws becomes an ApiError, and whatever it returns still goes through
         * checked.
         */
        BaseResponse execute(Api api) throws Exception;
    }

    /** The backend's endpoints. */
    public interface Endpoints {
        /**
         * Paths have no leading slash, so Retrofit resolves them under the base URL's own path.
         * Request and response bodies go through the Gson converter set up in build, unless the
         * type is an OkHttp RequestBody or ResponseBody.
         */
        @POST("users/v1/devices")
        Call<o.AccountsResponse> registerDevice(@Body DeviceRegistration body);

        @POST("attribution/v1/installs")
        Call<BaseResponse> sendAttribution(@Body Attribution body);

        @POST("messaging/v1/channels")
        Call<BaseResponse> registerChannel(@Body ChannelRegistration body);

        @retrofit2.http.GET("cards/v1/cards")
        Call<CardsResponse> getCards();

        @retrofit2.http.GET("contacts/v1/lookup")
        Call<common.ContactsResponse> findContact(@retrofit2.http.Query("phone_number") String phoneNumber);

        @retrofit2.http.GET("payment-options/v1/payment-options")
        Call<o.MainViewItemsResponse> getPaymentOptions();

        @POST("qr/v1/auto-accept")
        Call<BaseResponse> setQrAutoAccept(@Body QrAutoAcceptCommand command);

        @retrofit2.http.GET("partner/v3/services")
        Call<internal.ServicesResponse> getServices();

        @retrofit2.http.DELETE("partner/v3/services/{service_id}/consent")
        Call<BaseResponse> removeServiceConsent(@retrofit2.http.Path("service_id") String serviceId);

        @retrofit2.http.GET("messaging/v1/notification-channels")
        Call<o.NotificationChannelsResponse> getNotificationChannels();

        @retrofit2.http.DELETE("users/v1/users")
        Call<BaseResponse> deleteUser();

        /**
         * The consent endpoints take an x-access-token header from the caller, sent alongside the
         * Authorization header that the interceptor adds.
         */
        @retrofit2.http.GET("consents/v1/persons/{person_id}/terms")
        Call<shared.TosResponse> getTos(@retrofit2.http.Path("person_id") String personId,
                @retrofit2.http.Header("x-access-token") String accessToken);

        @POST("consents/v1/persons/{person_id}/consents")
        Call<BaseResponse> saveConsents(@retrofit2.http.Path("person_id") String personId,
                @retrofit2.http.Header("x-access-token") String accessToken, @Body o.ConsentDecisions decisions);

        @retrofit2.http.GET("consents/v1/persons/{person_id}/pending_terms")
        Call<internal.TermsResponse> getPendingTerms(@retrofit2.http.Path("person_id") String personId,
                @retrofit2.http.Header("x-access-token") String accessToken);

        @POST("users/v1/onboarding/finish")
        Call<o.PrivacyConsentResponse> finishOnboarding();

        @POST("p2p/v1/accounts")
        Call<BaseResponse> addAccount(@Body o.BankAccount account);

        @POST("p2p/v1/accounts/select")
        Call<BaseResponse> selectAccount(@Body o.BankAccount account);

        @retrofit2.http.PUT("p2p/v1/accounts")
        Call<BaseResponse> updateAccount(@Body o.BankAccount account);

        @retrofit2.http.GET("cards/v1/options")
        Call<common.CardOptionsResponse> getCardOptions(@retrofit2.http.Query("return_uri") String returnUri);

        @retrofit2.http.PUT("payment-options/v1/accounts/{account_id}/settings")
        Call<o.AccountDetailResponse> saveAccountSettings(@retrofit2.http.Path("account_id") String accountId,
                @Body common.PaymentMethod account);

        @POST("siirto/v1/activate")
        Call<common.ActivateSiirtoResponse> activateSiirto(@Body o.BankAccount account);

        @retrofit2.http.GET("limits/v1/limits")
        Call<common.PaymentLimitsResponse> getPaymentLimits();

        @retrofit2.http.PUT("cards/v1/cards/{number}/name")
        Call<ChangeCardNameResponse> changeCardName(@retrofit2.http.Path("number") String number, @Body CardNameBody body);

        @retrofit2.http.DELETE("cards/v1/cards/{number}")
        Call<BaseResponse> removeCard(@retrofit2.http.Path("number") String number,
                @retrofit2.http.Query("expiry_date") String expiryDate);

        @retrofit2.http.PUT("wallet/v1/items/{id}")
        Call<WalletItemResponse> updateWalletItem(@retrofit2.http.Path("id") String id, @Body common.PaymentMethod item);

        @retrofit2.http.PUT("qr/v1/payment-method")
        Call<BaseResponse> updateQrPaymentMethod(@Body common.PaymentUpdate update);

        @retrofit2.http.PUT("payment-options/v1/default")
        Call<BaseResponse> setDefaultPaymentMethod(@Body DefaultMethodSelection selection);

        @POST("services/v1/actions")
        Call<BaseResponse> serviceAction(@Body common.PaymentSettingRequest request);

        @retrofit2.http.GET("notifications/v1/notifications")
        Call<NotificationService.Response> getNotifications();

        @retrofit2.http.PUT("notifications/v1/notifications/read")
        Call<BaseResponse> markNotificationRead(@Body NotificationService.ReadMark mark);

        @retrofit2.http.GET("notifications/v1/notifications/count")
        Call<NotificationCountTask.Response> countNotifications(@retrofit2.http.Query("status") String status);

        @retrofit2.http.GET("users/v1/profile")
        Call<FetchUserTask.Response> getProfile();

        @retrofit2.http.PUT("users/v1/profile")
        Call<BaseResponse> updateProfile(@Body o.UserProfileRequest profile);

        @retrofit2.http.GET("partner/v3/services/{service_id}/consent")
        Call<common.ServiceConsents> getServiceConsents(@retrofit2.http.Path("service_id") String serviceId); // common.ServiceRequest

        @POST("partner/v3/services/{service_id}/consent")
        Call<common.AcceptConsentsResponse> acceptServiceConsents(@retrofit2.http.Path("service_id") String serviceId,
                @Body common.AcceptConsentsRequest.ConsentsBody body);                     // common.AcceptConsentsRequest

        @POST("partner/v3/services/{service_id}/token")
        Call<common.AcceptConsentsResponse> getServiceToken(@retrofit2.http.Path("service_id") String serviceId); // common.TokenProvider

        /**
         * The benefits endpoints carry a service token that each caller passes in x-service-token;
         * the interceptor does not add it.
         */
        @retrofit2.http.GET("benefits/v1/redeemed")
        Call<common.RedeemedVouchersResponse> getRedeemedVouchers(@retrofit2.http.Header("x-service-token") String token);
        /**
         * The code-voucher flag travels as an int query parameter, as do the voucher id path
         * values.
         */
        @POST("benefits/v1/vouchers/{voucher_id}/redeem")
        Call<common.RedeemedVouchersResponse> redeemVoucher(@retrofit2.http.Header("x-service-token") String token,
                @retrofit2.http.Path("voucher_id") int voucherId, @retrofit2.http.Query("is_code_voucher") int codeFlag);
        @retrofit2.http.PUT("benefits/v1/settings/{voucher_id}/{setting}")
        Call<BaseResponse> addBenefitSetting(@retrofit2.http.Header("x-service-token") String token,
                @retrofit2.http.Path("voucher_id") int voucherId, @retrofit2.http.Path("setting") String setting,
                @retrofit2.http.Query("is_code_voucher") int codeFlag);
        @retrofit2.http.DELETE("benefits/v1/settings/{voucher_id}/{setting}")
        Call<BaseResponse> removeBenefitSetting(@retrofit2.http.Header("x-service-token") String token,
                @retrofit2.http.Path("voucher_id") int voucherId, @retrofit2.http.Path("setting") String setting,
                @retrofit2.http.Query("is_code_voucher") int codeFlag);              // common.BenefitsRequest

        /**
         * The body is a raw OkHttp RequestBody, so Gson does not touch it; its content type is
         * whatever the caller's RequestBody declares.
         */
        @POST("images/v1/images")
        Call<o.UploadResult> uploadImage(@Body okhttp3.RequestBody image);          // o.UploadRequest
        @POST("partner/v3/services/{service_id}/payments")
        Call<common.PaymentOptions> createServicePayment(@retrofit2.http.Path("service_id") String serviceId,
                @Body okhttp3.RequestBody payload);                                   // common.PaymentApiRequest
        @retrofit2.http.GET("payments/v1/payment_buttons/{payment_id}")
        Call<common.PaymentOptions> getPaymentButton(@retrofit2.http.Path("payment_id") String paymentId); // common.PaymentButtonRequest
        /**
         * Returns the raw ResponseBody with no Gson conversion, so the caller reads and parses the
         * bytes itself.
         */
        @retrofit2.http.GET("partner/v3/loyalty/{code}/memberships")
        Call<okhttp3.ResponseBody> getLoyaltyPrograms(@retrofit2.http.Header("x-service-token") String token,
                @retrofit2.http.Path("code") String code);                            // common.LoyaltyRequest
        /**
         * The path is marked encoded, so slashes in it stay literal and one argument can supply
         * several path segments. The file goes as one multipart part.
         */
        @retrofit2.http.Multipart
        @POST("{path}")
        Call<common.PhotoResponse> uploadPhoto(@retrofit2.http.Path(value = "path", encoded = true) String path,
                @retrofit2.http.Part okhttp3.MultipartBody.Part file);                // common.UploadImageRequest

        @retrofit2.http.GET("credit/v1/settings")
        Call<o.SettingsResponse> getCreditSettings();                                   // common.SettingsRequest (o.LimitManager)

        @retrofit2.http.GET("credit/v1/limiitti")
        Call<o.LimiittiData> getLimiitti();                                              // o.LimiittiService

        @POST("credit/v1/applications")
        Call<BaseResponse> applyLimiitti(@Body common.LimitApplication.Application application); // common.LimitApplication.send

        @retrofit2.http.GET("accounts/v1/{account}/transactions")
        Call<common.CategoryTransactionsResponse> getAccountTransactions(@retrofit2.http.Path("account") String account); // common.TransactionListRequest

        @retrofit2.http.GET("groups/v1/groups")
        Call<o.PaymentGroupsResponse> getGroups();

        @POST("groups/v1/groups")
        Call<o.PaymentGroupResponse> createGroup(@Body o.GroupInfo group);

        @retrofit2.http.GET("groups/v1/groups/{group_id}")
        Call<o.PaymentGroupResponse> getGroup(@retrofit2.http.Path("group_id") String groupId);

        @retrofit2.http.PUT("groups/v1/groups/{group_id}")
        Call<o.PaymentGroupResponse> updateGroup(@retrofit2.http.Path("group_id") String groupId, @Body o.GroupInfo group);

        @retrofit2.http.DELETE("groups/v1/groups/{group_id}")
        Call<BaseResponse> deleteGroup(@retrofit2.http.Path("group_id") String groupId);

        @retrofit2.http.PUT("groups/v1/groups/{group_id}/members")
        Call<o.PaymentGroupResponse> setGroupMembers(@retrofit2.http.Path("group_id") String groupId, @Body o.GroupModel.Members members);

        @retrofit2.http.GET("groups/v1/groups/{group_id}/expenses")
        Call<o.ExpenseListResponse> getGroupExpenses(@retrofit2.http.Path("group_id") String groupId);

        @POST("groups/v1/groups/{group_id}/expenses")
        Call<o.ExpenseResponse> addExpense(@retrofit2.http.Path("group_id") String groupId, @Body o.Expense expense);

        @retrofit2.http.PUT("groups/v1/groups/{group_id}/expenses/{expense_id}")
        Call<o.ExpenseResponse> updateExpense(@retrofit2.http.Path("group_id") String groupId,
                @retrofit2.http.Path("expense_id") String expenseId, @Body o.Expense expense);

        @POST("groups/v1/groups/{group_id}/invite_links")
        Call<o.InviteLinkResponse> createInviteLink(@retrofit2.http.Path("group_id") String groupId);

        @POST("groups/v1/groups/{group_id}/join")
        Call<BaseResponse> joinGroup(@retrofit2.http.Path("group_id") String groupId, @Body common.PaymentGroupJoinRequest.Body body);

        @retrofit2.http.PUT("groups/v1/groups/{group_id}/invite_links/{link_id}")
        Call<o.InviteLinkResponse> updateInviteLink(@retrofit2.http.Path("group_id") String groupId,
                @retrofit2.http.Path("link_id") String linkId, @Body o.InviteLink link);

        @retrofit2.http.GET("budget/v1/months")
        Call<common.CategoryMonthsResponse> getCategoryMonths(@retrofit2.http.Query("count") int count);

        /**
         * Retrofit leaves out a query parameter whose value is null, so passing null for startDate
         * or endDate sends an unbounded range on that side.
         */
        @retrofit2.http.GET("budget/v1/categories/{category_id}/transactions")
        Call<common.CategoryTransactionsResponse> getCategoryTransactions(@retrofit2.http.Path("category_id") int categoryId,
                @retrofit2.http.Query("start_date") Long startDate, @retrofit2.http.Query("end_date") Long endDate);

        @retrofit2.http.GET("budget/v1/transactions/{id}")
        Call<o.TransactionResponse> getTransaction(@retrofit2.http.Path("id") String id);

        @retrofit2.http.GET("budget/v1/categories")
        Call<o.CategoryListResponse> getCategories();

        @POST("budget/v1/transactions/category")
        Call<BaseResponse> changeCategory(@Body common.ChangeCategoryBody body);

        @retrofit2.http.GET("balance/v1/history")
        Call<common.BalanceHistory> getBalanceHistory(@retrofit2.http.Query("id") String id,
                @retrofit2.http.Query("balance") String balance);

        @retrofit2.http.GET("contacts/v1/favorites")
        Call<o.FavoritesResponse> getFavorites();

        @retrofit2.http.PUT("contacts/v1/favorites/{phone_number}")
        Call<BaseResponse> addFavorite(@retrofit2.http.Path("phone_number") String phoneNumber, @Body o.FavoriteRequest body);

        @retrofit2.http.DELETE("contacts/v1/favorites/{phone_number}")
        Call<BaseResponse> removeFavorite(@retrofit2.http.Path("phone_number") String phoneNumber);

        @POST("payments/v1/payments/{payment_id}")
        Call<o.PaymentListItem> pay(@retrofit2.http.Path("payment_id") String paymentId, @Body o.PaymentOptionPayload body);

        @POST("payments/v1/requests/{request_id}/payment")
        Call<o.PaymentRequestWrapper> answerRequest(@retrofit2.http.Path("request_id") String requestId, @Body o.PaymentOptionPayload body);

        @POST("payments/v1/bill-splits")
        Call<common.BillSplit> createBillSplit(@Body o.BillSplitRequest body);

        @POST("payments/v1/bill-splits/{id}/send")
        Call<common.BillSplit> sendBillSplit(@retrofit2.http.Path("id") String id, @Body o.BillSplitPaymentPayload body);

        @retrofit2.http.GET("payments/v1/payments")
        Call<o.PaymentModel.Payments> getPayments();

        @retrofit2.http.GET("payments/v1/payments/{request_id}")
        Call<o.PaymentRequestWrapper> getPaymentRequest(@retrofit2.http.Path("request_id") String requestId);

        /**
         * Same path as getPayments; the only difference is the added account query parameter.
         */
        @retrofit2.http.GET("payments/v1/payments")
        Call<o.PaymentModel.Payments> getPaymentHistory(@retrofit2.http.Query("account") String accountId);

        @POST("payments/v1/requests/{request_id}/decline")
        Call<o.PaymentRequestWrapper> declineRequest(@retrofit2.http.Path("request_id") String requestId);

        @POST("payments/v1/bill-splits/{id}/cancel")
        Call<common.BillSplit> cancelBillSplit(@retrofit2.http.Path("id") String id);

        @POST("payments/v1/payments/{payment_id}/cancel")
        Call<BaseResponse> cancelPayment(@retrofit2.http.Path("payment_id") String paymentId);

        @POST("payments/v1/lookups")
        Call<common.BalanceSnapshot> lookupPayment(@Body common.PaymentLookupRequest.Body body);

        @POST("payments/v1/requests/{request_id}/lookup")
        Call<common.PaymentRequestSnapshot> lookupRequest(@retrofit2.http.Path("request_id") String requestId, @Body common.PaymentRequestLookupRequest.Body body);

        @POST("payments/v1/requests/lookups")
        Call<common.PaymentRequestSnapshot> lookupNewRequest(@Body common.PaymentRequestLookupRequest.Body body);

        @retrofit2.http.GET("reactions/v1/emojis")
        Call<o.EmojiReactionsResponse> getEmojiReactions();

        @POST("reactions/v1/reactions")
        Call<o.EmojiReactionResponse> createEmojiReaction(@Body o.EmojiReactionParams body);

        @retrofit2.http.DELETE("reactions/v1/reactions/{target_type}/{target_id}")
        Call<BaseResponse> deleteEmojiReaction(@retrofit2.http.Path("target_type") String targetType,
                @retrofit2.http.Path("target_id") String targetId);
    }

    /**
     * With the Gson naming policy from build, this serializes as locale and id_token.
     */
    public static final class DeviceRegistration {
        final String locale;
        final String idToken;

        public DeviceRegistration(String locale, String idToken) {
            this.locale = locale;
            this.idToken = idToken;
        }
    }

    /**
     * Serializes as media_source, campaign and first_install.
     */
    static final class Attribution {
        final String mediaSource;
        final String campaign;
        final boolean firstInstall;

        Attribution(String mediaSource, String campaign, boolean firstInstall) {
            this.mediaSource = mediaSource;
            this.campaign = campaign;
            this.firstInstall = firstInstall;
        }
    }

    /**
     * Serializes as user_id and channel_id.
     */
    static final class ChannelRegistration {
        final String userId;
        final String channelId;

        ChannelRegistration(String userId, String channelId) {
            this.userId = userId;
            this.channelId = channelId;
        }
    }

    /** The endpoints and the services built on them. */
    public static final class Api {
        public final Endpoints endpoints;
        public final PushService pushService;

        /**
         * Every Api gets its own PushService over the same endpoints, so when getInstance rebuilds
         * the Api for a new URL, push registration moves to that URL as well.
         */
        Api(Endpoints endpoints) {
            this.endpoints = endpoints;
            this.pushService = new PushService(endpoints);
        }
    }

    /** Push channel registration; runs on the calling thread. */
    public static final class PushService {
        private final Endpoints endpoints;

        PushService(Endpoints endpoints) {
            this.endpoints = endpoints;
        }

        /**
         * Blocks on the HTTP call. Exceptions from the call, and a PivoStatusException from
         * checked for a rejected status, reach the caller unchanged.
         */
        public BaseResponse registerChannel(String userId, String channelId) throws Exception {
            return checked(BaseResponse.parseResponse(endpoints.registerChannel(new ChannelRegistration(userId, channelId))).body());
        }
    }

    /**
     * Private, so getInstance is the only way to obtain the shared client.
     */
    private ApiClient() {
    }

    /**
     * The client for the current AppConfig.apiBaseUrl; its api is rebuilt when the URL changes.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        // A null apiBaseUrl leaves the current api as it is, which is null if no URL was ever set.
        // With the URL A, then A again, then B, this builds for A, skips the second call, and
        // rebuilds for B. Api objects that callers already hold keep pointing at A.
        String url = AppConfig.apiBaseUrl;
        if (url != null && !url.equals(instance.baseUrl)) {
            instance.api = new Api(build(url));
            instance.baseUrl = url;
        }
        return instance;
    }

    private static Endpoints build(String url) {
        // Connect, read and write each time out after 60 seconds. A timeout surfaces as an
        // IOException, which send marks as a network error.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // The interceptor runs for each request. It therefore reads AppConfig.platform
                    // and the Cognito session at send time, so a new or changed session takes
                    // effect without rebuilding the client.
                    Request.Builder request = chain.request().newBuilder()
                            .header("x-pivo", "version=3.16.1,platform=" + AppConfig.platform);
                    CognitoSessionManager manager = CognitoSessionManager.INSTANCE;
                    // Without a session, the request goes out with no Authorization header at all.
                    if (manager != null && manager.session != null) {
                        request.header("Authorization", "Bearer " + manager.session.getIdToken());
                    }
                    return chain.proceed(request.build());
                })
                .build();
        // Java field names map to lower-case underscore JSON names in both directions, so idToken
        // becomes id_token.
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
        // Retrofit throws IllegalArgumentException here if the base URL does not end in "/", and
        // that would surface from getInstance.
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(Endpoints.class);
    }

    // Status 0 and 300 are good answers; any other status in the body is a failure.
    static BaseResponse checked(BaseResponse response) throws PivoStatusException {
        // A null body passes through unchanged. A body with status 5, for example, throws
        // PivoStatusException(5).
        if (response != null && response.getStatus() != 0 && response.getStatus() != 300) {
            throw new PivoStatusException(response.getStatus());
        }
        return response;
    }

    /**
     * Runs the request off the main thread; the callback hears on the main thread.
     */
    public static common.Request send(final ApiRequest request, final Callback callback) {
        // Returned at once so the caller can follow the request. Its state becomes FINISHED only
        // after the callbacks have run on the main thread.
        final common.Request handle = new common.Request();
        // Fetched on the caller's thread, but client.api is read later inside the task. If the URL
        // changes in between, the request goes to the new Api.
        final ApiClient client = getInstance();
        TaskExecutors.background().execute(() -> {
            BaseResponse response = null;
            ApiError error = null;
            try {
                // With no URL configured, this becomes an ApiError with the message "No backend
                // URL set" and networkError true, through the last catch.
                if (client.api == null) {
                    throw new IOException("No backend URL set");
                }
                // A body whose status is not 0 or 300 throws here, so it reaches onError rather
                // than onSuccess.
                response = checked(request.execute(client.api));
            } catch (BaseResponse.HttpStatusException e) {
                // The HTTP-level failure keeps all of its details: the HTTP code, the body's
                // status code, the message, the error info and the response headers.
                error = new ApiError();
                error.httpStatus = e.code;
                error.statusCode = e.statusCode;
                error.message = e.message;
                error.errorInfo = e.error;
                error.headers = e.headers;
            } catch (PivoStatusException e) {
                error = new ApiError();
                // The HTTP exchange itself succeeded, so httpStatus is set to 200 while statusCode
                // carries the rejected body status.
                error.httpStatus = 200;
                error.statusCode = e.statusCode;
                error.message = e.getMessage();
            } catch (Exception e) {
                // For any other failure only the message is kept. networkError is true just for
                // IOExceptions, such as timeouts or connection failures.
                error = new ApiError();
                error.message = e.getMessage();
                error.networkError = e instanceof IOException;
            }
            // Copied into final locals so the main-thread lambda can capture them.
            final BaseResponse result = response;
            final ApiError failure = error;
            MAIN.post(() -> {
                // Exactly one of onError and onSuccess runs, depending on whether an ApiError was
                // built.
                if (failure != null) {
                    callback.onError(failure);
                } else {
                    callback.onSuccess(result);
                }
                // Runs after either outcome, so cleanup such as hiding a progress indicator can
                // live here alone.
                callback.onComplete();
                // Set last, after all three callbacks have returned.
                handle.state = common.Request.RequestStatus.FINISHED;
            });
        });
        return handle;
    }

    /**
     * Reports where the install came from; firstInstall is false for a later app open. Runs in
     * the background, and a failure is only logged.
     */
    public void sendAttribution(String mediaSource, String campaign, boolean firstInstall) {
        // Takes a snapshot of the api on the caller's thread. With no api, the report is dropped
        // without sending or logging anything.
        final Api target = api;
        if (target == null) {
            return;
        }
        final Attribution body = new Attribution(mediaSource, campaign, firstInstall);
        TaskExecutors.background().execute(() -> {
            try {
                // The response body is thrown away; the call matters only for its side effect, and
                // a rejected status still throws so it gets logged.
                checked(BaseResponse.parseResponse(target.endpoints.sendAttribution(body)).body());
            } catch (Exception e) {
                // Failures go only to the crash reporter, and the caller never hears about them.
                CrashReporter.report(e, "ApiClient", "sendAttribution");
            }
        });
    }
}
