/*
 * Request built from a source request plus the producer name, listener, input, result level, flags
 * and priority copied from an existing context, passed unchanged to the base request.
 */
package o;

public final class InstallVersionRequest extends BaseRequest {
    public InstallVersionRequest(SourceRequest dynamicLinkData, RequestContext context) {
        this(dynamicLinkData, context.getProducerName(), context.getRequest(), context.getInput(), context.getResultType(), context.isReusable(), context.isEnabled(), context.getErrorUnmarshaller());
    }

    public InstallVersionRequest(SourceRequest dynamicLinkData, String id, StageListener listener, Object input, SourceRequest.Level level, boolean reusable, boolean enabled, RequestPriority priority) {
        super(dynamicLinkData, id, listener, input, level, reusable, enabled, priority);
    }
}
