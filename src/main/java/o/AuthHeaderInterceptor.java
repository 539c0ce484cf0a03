/*
 * Reads the internal TargetApi marker header on each outgoing request and turns it into real
 * request headers before the request goes on down the chain. Requests without the marker pass
 * through unchanged. For AWS it adds the current Cognito session access token as Authorization, a
 * language tag reduced to fi, sv or en, and an x-pivo header carrying the version and
 * ApiConfig.platform. Any other marker value throws. RestService installs it on the shared client.
 */
package o;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * An interceptor implementation to add correct Authorization header based on TargetApi.
 */
final class AuthHeaderInterceptor implements Interceptor {
    final RestService registrar;

    AuthHeaderInterceptor(RestService service) {
        registrar = service;
    }

    @Override
    public final okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        String targetApi = request.header("TargetApi");

        if (targetApi != null) {
            // The marker exists only for this interceptor, so it is removed and never sent on with
            // the request.
            requestBuilder.removeHeader("TargetApi");

            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            String acceptLanguage = LocaleHelper.getLocale().toString();
            acceptLanguage = TextUtil.normalize(acceptLanguage);
            // Only the locale prefix counts: fi_FI gives fi, sv_SE gives sv, and any other locale,
            // such as de_DE, falls back to en.
            acceptLanguage = acceptLanguage.startsWith("fi_") ? "fi" : acceptLanguage.startsWith("sv_") ? "sv" : "en";

            switch (targetApi) {
                case "AWS":
                    String accessToken = CognitoSessionManager.getInstance(fi.op.android.lompsa.app.Pivo.getContext()).session.accessToken.getValue();
                    requestBuilder.addHeader("Authorization", accessToken)
                            .addHeader("Accept-Language", acceptLanguage)
                            .addHeader("x-pivo","version=3.16.1"
                                    + ",platform=" + ApiConfig.platform)
                            .build();
                    break;
                default:
                    // Reaching this means a request carried a marker value this interceptor has no
                    // header set for, so the call fails instead of going out unauthenticated.
                    throw new RuntimeException("Unexpected TargetApi: " + targetApi);
            }
            requestBuilder.url(urlBuilder.build());
        }
        return chain.proceed(requestBuilder.build());
    }
}
