/*
 * Captures a finished request's url, status code, failure, body and headers, and passes them to
 * one callback when run. The callback can therefore be invoked later, on whatever thread runs
 * this.
 */
package o;

import java.util.List;
import java.util.Map;

/**
 * Holds the result of a request and hands it to its callback when run.
 */
final class ResponseRunnable implements Runnable {
  private final ResponseCallback callback;
  private final int responseCode;
  private final Throwable exception;
  private final byte[] body;
  private final String url;
  private final Map<String, List<String>> headers;

  ResponseRunnable(String url, ResponseCallback callback, int responseCode, Throwable exception,
      byte[] body, Map<String, List<String>> headers) {
    // A null callback fails here at construction instead of later in run; the other arguments are
    // stored unchecked.
    java.util.Objects.requireNonNull(callback);
    this.callback = callback;
    this.responseCode = responseCode;
    this.exception = exception;
    this.body = body;
    this.url = url;
    this.headers = headers;
  }

  @Override
  public void run() {
    callback.onResponse(url, responseCode, exception, body, headers);
  }
}
