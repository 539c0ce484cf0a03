/*
 * Wraps one object fixed at construction and returns it from read(), whatever receiver is passed.
 */
package o;

public final class StethoInterceptor$OkHttpInspectorResponse implements createCustomAddress {
    private final Object RemoteActionCompatParcelizer;

    public StethoInterceptor$OkHttpInspectorResponse(Object okHttpResponse) {
        this.RemoteActionCompatParcelizer = okHttpResponse;
    }

    @Override
    public final Object read(CompositeInputStream resultReceiver) {
        return RemoteActionCompatParcelizer;
    }
}
