/*
 * Turns an HTTP status code, headers and body into a T, possibly throwing.
 */
package o;

import java.util.List;
import java.util.Map;

public interface HttpResponseParser<T> {
    T parseResponse(int code, Map<String, List<String>> headers, String body) throws Exception;
}
