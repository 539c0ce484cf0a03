/*
 * Creates a ServiceClient for the given context and looper, deriving its configuration from the
 * client settings through ServiceClient.configFrom; the options argument is not passed on.
 */
package o;

import android.content.Context;
import android.os.Looper;

final class ServiceClientBuilder extends ServiceApi.ClientBuilder {
    @Override
    public final ServiceApi.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, ClientListeners.ConnectionCallbacks connectionCallbacks, ClientListeners.ConnectionFailedListener failedListener) {
        return new ServiceClient(context, looper, true, settings, ServiceClient.configFrom(settings), connectionCallbacks, failedListener);
    }
}
