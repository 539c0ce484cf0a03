/*
 * Holds a network interceptor and a devtools socket handler. On construction it creates a
 * contentType bound to itself and registers it through the socket handler's
 * RemoteActionCompatParcelizer field.
 */
package o;

public final class StethoInterceptor {
    private contentType RemoteActionCompatParcelizer;
    isWrapperOrPrimitiveType.IconCompatParcelizer write;
    private DevtoolsSocketHandler handler;

    public StethoInterceptor(DevtoolsSocketHandler devtoolSocket, isWrapperOrPrimitiveType.IconCompatParcelizer networkInterceptor) {
        this.write = networkInterceptor;
        this.handler = devtoolSocket;
        // Both fields are assigned before this is handed to contentType, so they are already set
        // when it or the socket reaches back.
        RemoteActionCompatParcelizer = new contentType(this);
        devtoolSocket.RemoteActionCompatParcelizer.write(RemoteActionCompatParcelizer);
    }
}
