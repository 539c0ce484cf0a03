package o;

import android.os.Looper;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class ConnectionlessLooper<O extends ApiDescriptor.ApiOptions> extends UnsupportedApiClient {
    @NotOnlyInitialized
    private final ClientInfo<O> client;

    public ConnectionlessLooper(ClientInfo<O> clientInfo) {
        // Every inherited method throws with this message; only getLooper is served, from the
        // client info.
        super("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
        this.client = clientInfo;
    }

    @Override
    public final Looper getLooper() {
        return client.getLooper();
    }
}
