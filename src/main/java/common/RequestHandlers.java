/*
 * Holder whose final fields pair one HttpRequest with four JsonErrorResponseHandler instances. The
 * package-private constructor limits creation to this package.
 */
package common;

public final class RequestHandlers {
    public final HttpRequest request;
    public final JsonErrorResponseHandler handler1;
    public final JsonErrorResponseHandler handler2;
    public final JsonErrorResponseHandler handler3;
    public final JsonErrorResponseHandler handler4;

    RequestHandlers(HttpRequest request, JsonErrorResponseHandler handler1, JsonErrorResponseHandler handler2, JsonErrorResponseHandler handler3, JsonErrorResponseHandler handler4) {
        this.request = request;
        this.handler1 = handler1;
        this.handler2 = handler2;
        this.handler3 = handler3;
        this.handler4 = handler4;
    }
}
