package o;

import java.util.List;
import java.util.Map;

/**
 * Receives the result of a request.
 */
interface ResponseCallback {
    /**
     * Called with the result of a request.
     *
     * @param url         the request's url.
     * @param status      the response status code.
     * @param exception   the failure, if any.
     * @param bytes       the raw response bytes.
     * @param headers     the response headers.
     */
    void onResponse(String url, int status, Throwable exception, byte[] bytes,
                    Map<String, List<String>> headers);
}
