/*
 * Base for asynchronous API calls whose pending result is completed by a subclass's doExecute work
 * or by a failure. Callers run execute with a client, and a RemoteException thrown by doExecute
 * becomes a failed Status with code 8. setFailure builds that failed result, sets it and then
 * calls the onResult hook.
 */
package common;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

public final class ApiCalls {
  public static abstract class ApiCall<R extends ApiResult, A extends ApiDefinition.ApiClient>  extends com.google.android.gms.common.api.internal.BasePendingResult<R> {
    private final ApiDefinition.ClientKey<A> clientKey;
    private final ApiDefinition<?> api;

    public ApiCall(@RecentlyNonNull ApiDefinition<?> api, @RecentlyNonNull ApiClientHandle googleApiClient) {
      // The client is checked inside the super call because the superclass constructor must run
      // before any other statement.
      super(Checks.checkNotNull(googleApiClient, "GoogleApiClient must not be null"));
      Checks.checkNotNull(api, "Api must not be null");
      this.clientKey = (ApiDefinition.ClientKey<A>)api.getClientKey();
      this.api = api;
    }
    protected abstract void doExecute(@RecentlyNonNull A client) throws RemoteException;

    private void setFailureFromException(RemoteException remoteException)  {
      setFailure(new com.google.android.gms.common.api.Status(8, remoteException.getLocalizedMessage(), null));
    }
    /**
     * A DeadObjectException is rethrown after the failure is recorded, so the caller also sees it.
     * Other RemoteExceptions are absorbed once recorded.
     */
    public final void execute(@RecentlyNonNull A client) throws DeadObjectException  {
      try {
        doExecute(client);
      } catch (DeadObjectException deadObjectException) {
        setFailureFromException(deadObjectException);
        throw deadObjectException;
      } catch (RemoteException remoteException) {
        setFailureFromException(remoteException);
      }
    }
    public final void setFailure(@RecentlyNonNull com.google.android.gms.common.api.Status status) {
      Checks.checkArgument(!status.isSuccess(), "Failed result must not be success");
      R pattern = createFailedResult(status);
      setResult(pattern);
      onResult(pattern);
    }

    protected void onResult(@RecentlyNonNull R pattern)  {}
  }
}
