/*
 * Sends HTTP requests on top of BaseRequest: it checks for an active connected network, opens a
 * configured HttpURLConnection, and reads the whole response body into a byte array. On API levels
 * below 19 each HTTPS connection gets a TlsSocketFactory instead of the platform default.
 * Connections use a 60 second connect timeout and a 61 second read timeout, skip caches and do not
 * follow redirects. shouldRetry always returns false.
 */
package common;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class HttpRequest extends BaseRequest {
    /**
     * Created once per request object and only when SDK_INT is below 19; on 19 and above it stays
     * null and openConnection leaves the socket factory untouched.
     */
    private final SSLSocketFactory sslSocketFactory = Build.VERSION.SDK_INT < 19 ? new TlsSocketFactory() : null;

    HttpRequest(DocumentCallbackAdapter documentCallbackAdapter) {
        super(documentCallbackAdapter);
    }

    public final boolean isNetworkAvailable() {
        // prepare runs before getContext supplies the context used for the system service lookup.
        prepare();
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = null;
        try {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            // Without permission to read the network state, report no connection.
        }
        // A null info, from no active network or from the caught SecurityException, gives false;
        // otherwise the result is the network's connected state.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    protected final boolean shouldRetry() {
        return false;
    }

    protected final HttpURLConnection openConnection(URL url) throws IOException {
        URLConnection openConnection = url.openConnection();
        // Non-HTTP schemes fail here with an IOException before any setting is applied.
        if (!(openConnection instanceof HttpURLConnection)) {
            throw new IOException("Failed to obtain HTTP connection");
        }
        // True only when the factory exists (below API 19) and the connection is HTTPS; plain HTTP
        // connections never get the factory.
        if (!(sslSocketFactory == null || !(openConnection instanceof HttpsURLConnection))) {
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) openConnection;
            httpsURLConnection.setSSLSocketFactory(sslSocketFactory);
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) openConnection;
        httpURLConnection.setDefaultUseCaches(false);
        httpURLConnection.setConnectTimeout(60000);
        httpURLConnection.setReadTimeout(61000);
        // Redirects are not followed, so a 3xx response reaches the caller as it is.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setDoInput(true);
        return httpURLConnection;
    }

    /**
     * Copies the body in 1024-byte chunks into a growing buffer and returns everything read.
     */
    private static byte[] readFully(HttpURLConnection httpURLConnection) throws IOException {
        InputStream inputStream = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            inputStream = httpURLConnection.getInputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                // A return of -1 at end of stream ends the loop, and a return of 0 is also taken
                // as the end.
                if (read <= 0) {
                    return byteArrayOutputStream.toByteArray();
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } finally {
            // The stream is closed in the finally block whether reading succeeds or throws.
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    /**
     * Returns readFully's result for the connection; the request argument plays no part in it.
     */
    static byte[] readBody(HttpRequest request, HttpURLConnection connection) throws IOException {
        return readFully(connection);
    }
}
