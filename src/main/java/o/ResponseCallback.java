/*
 * Callback that receives one response's URL, status code, error, raw body and headers.
 */
package o;

import java.util.List;
import java.util.Map;

interface ResponseCallback {
    void onResponse(String url, int statusCode, Throwable error, byte[] body,
                    Map<String, List<String>> responseHeaders);
}
