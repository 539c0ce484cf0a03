/*
 * Adapts an API call to a task completer: subclasses supply doExecute, and execute routes its
 * outcome into the completer. A remote failure becomes an ApiException built from a status, and a
 * runtime exception is passed on as it is. Unavailable features are ignored.
 */
package o;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

abstract class ApiTaskFilter<T> extends ApiCall {
    protected final TaskCompleter<T> completer;

    public ApiTaskFilter(int supportedFeatures, TaskCompleter<T> completer) {
        super(supportedFeatures);
        this.completer = completer;
    }

    protected abstract void doExecute(ApiClient<?> api) throws RemoteException;

    @Override
    public final void onFailure(Status status) {
        completer.setException(new ApiException(status));
    }

    @Override
    public void onFeatureUnavailable(ApiFeature feature, boolean isInBackend) {
        // Do nothing
    }

    @Override
    public final void execute(ApiClient<?> api) throws DeadObjectException {
        try {
            doExecute(api);
        } catch(DeadObjectException e) {
            onFailure(ApiStatuses.fromException(e));
            // A dead remote object is reported to the completer and also rethrown, so the caller
            // still sees the lost connection.
            throw e;
        } catch(RemoteException e) {
            onFailure(ApiStatuses.fromException(e));
        } catch(RuntimeException e) {
            completer.setException(e);
        }
    }

    @Override
    public final void onException(Exception exception) {
        completer.setException(exception);
    }
}
