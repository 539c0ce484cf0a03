package o;

/**
 * Read access to a request's producer name, listener, source, input, result level, priority and
 * flags, plus a callback registration hook.
 */
public interface RequestContext {
    String getProducerName();

    SourceRequest.Level getResultType();

    void setReferrerDetails(ContextCallbacks callbacks);

    RequestPriority getErrorUnmarshaller();

    SourceRequest getSource();

    StageListener getRequest();

    Object getInput();

    boolean isEnabled();

    boolean isReusable();
}
