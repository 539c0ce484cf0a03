/*
 * Holds an endpoint, two JSON error handlers, a signer config and a transport flag. It hands
 * itself to each QueryStringSigner it creates, so the signer can read them.
 */
package o;

public final class Environment implements SignerProvider {
    public final boolean secure;
    public final String endpoint;
    public final JsonErrorResponseHandler responseHandler;
    public final JsonErrorResponseHandler errorHandler;
    public final SignerConfig config;

    /**
     * The handler parameters arrive error handler first, then response handler.
     */
    public Environment(String endpoint, JsonErrorResponseHandler errorHandler, JsonErrorResponseHandler responseHandler, SignerConfig config, boolean secureTransport) {
        this.endpoint = endpoint;
        this.errorHandler = errorHandler;
        this.responseHandler = responseHandler;
        this.config = config;
        this.secure = secureTransport;
    }

    @Override
    public final AWS4Signer getSigner(RequestContext requestContext, MetricCollector collector) {
        return new QueryStringSigner(requestContext, collector, this);
    }

}
