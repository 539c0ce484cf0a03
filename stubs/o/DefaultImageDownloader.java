package o;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for Universal Image Loader's BaseImageDownloader (renamed into o/): opens any URL the
 * JVM can open (http, https, file).
 */
public class DefaultImageDownloader implements AppMeasurementDynamiteService {
    private static final int TIMEOUT_MS = 20000;

    @Override
    public InputStream getStream(String uri, Object extra) throws IOException {
        java.net.URLConnection connection = new URL(uri).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        if (connection instanceof HttpURLConnection
                && ((HttpURLConnection) connection).getResponseCode() >= 400) {
            throw new IOException("HTTP " + ((HttpURLConnection) connection).getResponseCode() + " for " + uri);
        }
        return connection.getInputStream();
    }
}
