/*
 * Base handler that rejects every request. It reports an error to the callback first, then logs
 * the same message under LogTagHolder's simple name.
 */
package o;

public abstract class UnsupportedRequestHandler implements RequestHandler {
  private static final String TAG = LogTagHolder.class.getSimpleName();

  public UnsupportedRequestHandler() {
  }

  @Override public final void handleRequest(Object o, RequestCallback OpName) {
    OpName.onError("Request is not supported");
    Logger2.log(TAG, "Request is not supported");
  }

}
