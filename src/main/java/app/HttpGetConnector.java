/*
 * Opens a GET connection for a URL string, connects it, and wraps it as a Connection.
 */
package app;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpGetConnector implements ConnectionFactory
{
    @Override
    public final Connection open(final String spec) throws IOException {
        final HttpURLConnection httpURLConnection = (HttpURLConnection)new URL(spec).openConnection();
        httpURLConnection.setRequestMethod("GET");
        // connect() runs before the method returns, so network failures surface here as
        // IOException, as does a malformed spec passed to new URL.
        httpURLConnection.connect();
        return new HttpConnection(httpURLConnection);
    }
}
