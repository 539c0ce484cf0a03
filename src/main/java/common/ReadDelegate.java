/*
 * Adapts the ResponseListener callback by forwarding the URL, status, error, body and headers
 * unchanged to RequestDispatcher.write.
 */
package common;

import java.util.List;
import java.util.Map;

final class ReadDelegate implements ResponseListener {
    private final RequestDispatcher dispatcher;

    ReadDelegate(RequestDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void read(String url, int statusCode, Throwable error, byte[] body, Map<String, List<String>> headers) {
        this.dispatcher.write(url, statusCode, error, body, headers);
    }
}
