/*
 * Mutable record of one image request's performance data: identifiers, caller context, timestamps,
 * origin, size, and load and visibility status. Callers write the fields directly. A snapshot
 * passes the current values to a new ResourceNotFoundException, so later reassignments of these
 * fields do not change what that object received.
 */
package o;

public final class ImagePerfState {
    public String componentTag;
    public String requestId;
    public Object callerContext;
    public boolean prefetch;
    public String producerName;
    public String controllerId;
    public UserPoolAddOnNotEnabledExceptionUnmarshaller info;
    public EventSource source;
    // -1 marks a value that has not been recorded yet.
    public long submitTimeMs = -1L;
    public long intermediateTimeMs = -1L;
    public long finalTimeMs = -1L;
    public long failureTimeMs = -1L;
    public long cancelTimeMs = -1L;
    public long requestStartTimeMs = -1L;
    public long requestEndTimeMs = -1L;
    public int origin = -1;
    public int widthPx = -1;
    public int heightPx = -1;
    public int loadStatus = -1;
    public int visibilityState = -1;
    public long visibleTimeMs = -1L;
    public long invisibleTimeMs = -1L;

    /**
     * Passes 21 values in the constructor's parameter order. componentTag goes last even though it
     * is declared first, so any change here must match that constructor.
     */
    public final ResourceNotFoundException snapshot() {
        return new ResourceNotFoundException(this.controllerId, this.requestId, this.source, this.callerContext, this.info, this.submitTimeMs, this.intermediateTimeMs, this.finalTimeMs, this.failureTimeMs, this.cancelTimeMs, this.requestStartTimeMs, this.requestEndTimeMs, this.origin, this.producerName, this.prefetch, this.widthPx, this.heightPx, this.visibilityState, this.visibleTimeMs, this.invisibleTimeMs, this.componentTag);
    }
}
