/*
 * Records the timing and identity of one image request into an ImagePerfState that is held by
 * reference, not copied. onRequestStart sets the start time along with source, caller context, id
 * and prefetch flag. Success, failure and cancellation all set requestEndTimeMs, so the end time
 * alone cannot tell which outcome occurred. Cancellation writes only the end time and id.
 */
package o;

/**
 * Stamps request times from the clock into the shared state. Each call overwrites the values left
 * by the previous request.
 */
public final class ImagePerfRequestListener extends BaseRequestListener {
    private final CognitoRefreshToken clock;
    private final ImagePerfState perfState;

    public ImagePerfRequestListener(CognitoRefreshToken cognitoRefreshToken, ImagePerfState perfState) {
        this.clock = cognitoRefreshToken;
        this.perfState = perfState;
    }

    @Override // o.BaseRequestListener
    public final void onRequestStart(EventSource eventSource, Object callerContext, String requestId, boolean prefetch) {
        this.perfState.requestStartTimeMs = this.clock.now();
        this.perfState.source = eventSource;
        this.perfState.callerContext = callerContext;
        this.perfState.requestId = requestId;
        this.perfState.prefetch = prefetch;
    }

    @Override // o.BaseRequestListener
    public final void onRequestSuccess(EventSource eventSource, String requestId, boolean prefetch) {
        // callerContext is not written here, so it keeps the value stored by onRequestStart.
        this.perfState.requestEndTimeMs = this.clock.now();
        this.perfState.source = eventSource;
        this.perfState.requestId = requestId;
        this.perfState.prefetch = prefetch;
    }

    @Override // o.BaseRequestListener
    public final void onRequestFailure(EventSource eventSource, String requestId, Throwable throwable, boolean prefetch) {
        // The throwable is not stored; the state keeps only the same fields a success writes.
        this.perfState.requestEndTimeMs = this.clock.now();
        this.perfState.source = eventSource;
        this.perfState.requestId = requestId;
        this.perfState.prefetch = prefetch;
    }

    @Override // o.BaseRequestListener
    public final void onRequestCancellation(String requestId) {
        // No source or prefetch is passed on cancellation, so those fields keep whatever the last
        // start, success or failure wrote.
        this.perfState.requestEndTimeMs = this.clock.now();
        this.perfState.requestId = requestId;
    }
}
