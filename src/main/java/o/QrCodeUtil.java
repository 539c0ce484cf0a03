/*
 * Sends scanned QR codes to the backend scan endpoint, reports whether the QR feature is enabled,
 * and routes scanned URLs. sendScanRequest posts the code as JSON, with the session's
 * authorization header and a language derived from the app locale, and hands each HTTP response to
 * a ScanCallback. handleScanUrl sends the "/pay" path to a PaymentLinkRunnable on the UI thread
 * and other paths to PathRouter. A URL without a path is reported to Crashlytics.
 */
package o;

import android.net.Uri;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fi.op.android.lompsa.app.Pivo;

import java.io.IOException;
import java.math.BigInteger;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public final class QrCodeUtil {
    public static final BigInteger LOW_LIMIT = new BigInteger("3000");
    public static final BigInteger HIGH_LIMIT = new BigInteger("50000");

    public static void sendScanRequest(final ScanCallback scanCallback, String code) {
        OkHttpClient client = Registrar.getHttpClient();
        String locale = LocaleFormatter.format(AppLocale.get().toString());
        // Only locales starting with "fi_" or "sv_" map to "fi" or "sv", so "de_DE" falls back to
        // "en".
        String language = "en";
        if (locale.startsWith("fi_")) {
            language = "fi";
        } else if (locale.startsWith("sv_")) {
            language = "sv";
        }
        // The request body is a single JSON object holding the code.
        Map map = new CompactMap<>();
        map.put("code", code);
        // The token is read from the stored session when the request is built. enqueue runs the
        // callback later on an OkHttp thread, not on the caller's thread.
        client.newCall(new Request.Builder().method("POST", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString())).url(ApiConfig.baseUrl + "qr/v1/scan").addHeader("Authorization", SessionStore.get(Pivo.getAppContext()).session.token.authorizationHeader()).addHeader("Accept-Language", language).addHeader("x-pivo", "version=3.16.1,platform=" + ApiConfig.platform).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException iOException) {
                // Failed scan requests are ignored
            }

            // Every HTTP response, error statuses included, reaches scanCallback, while a
            // transport failure never calls it.
            @Override
            public void onResponse(Call call, Response response) {
                response.code();
                response.headers();
                scanCallback.onResult(response);
            }
        });
    }

    /**
     * Uses the enabled flag of the first "qr" record and returns false when the query finds none.
     */
    public static boolean isQrEnabled() {
        List<FeatureRecord> records = AutoCrashlyticsReportEncoder.forType(PaymentMethodsModel.class).query("qr");
        if (!records.isEmpty()) {
            return records.get(0).data.enabled;
        }
        return false;
    }

    /**
     * Handles a scanned QR code URL.
     *
     * @param url     URL
     */
    public static void handleScanUrl(String url) {
        // Routing depends only on the encoded path, while the query parameters are read separately
        // from the full URL.
        String encodedPath = Uri.parse(url).getEncodedPath();

        if (encodedPath != null) {
            // Get parameters
            Map<String, String> parameters = UrlUtils.queryParameters(url);

            if (encodedPath.equals("/pay")) {
                // The runnable is posted to the current activity's UI thread, so a current
                // activity must exist.
                Pivo.getCurrentActivity().runOnUiThread(new PaymentLinkRunnable(parameters));
            } else {
                PathRouter.open(encodedPath);
            }
        } else {
            // With no path, nothing is opened, and the URL is logged and recorded as a non-fatal
            // exception.
            String str = "QRCodeUtil" + " " + "Unknown method";
            FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
            instance.log(str);
            instance.recordException(new Exception(str));
        }
    }

    // Passes the parameters of a "/pay" link on to the payment handling
    static void openPayment(Map map) {
        AutoCrashlyticsReportEncoder$CrashlyticsReportSessionEncoder.getInstance().openPayment(map);
    }

    /**
     * Receives the raw OkHttp response unchanged, so the implementer reads its status and body.
     */
    public interface ScanCallback {
        void onResult(Response response);
    }
}
