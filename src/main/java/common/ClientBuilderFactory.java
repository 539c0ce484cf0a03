/*
 * Each buildClient call returns a new LoggerClient for the given context, looper, settings and
 * callbacks; the options are not passed on.
 */
package common;

import android.content.Context;
import android.os.Looper;

final class ClientBuilderFactory extends Api.ClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ApiClient.ConnectionCallbacks callbacks, ApiClient.OnConnectionFailedListener failedListener) {
        return new LoggerClient(context, looper, clientSettings, callbacks, failedListener);
    }
}
