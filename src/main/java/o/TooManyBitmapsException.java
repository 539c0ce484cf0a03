/*
 * Abstract task executed against a client with a Boolean result source; execution may throw
 * RemoteException.
 */
package o;

import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

public abstract class TooManyBitmapsException<A extends viewIsDescendantOf.RemoteActionCompatParcelizer, L> {
    protected abstract void execute(@RecentlyNonNull A client, @RecentlyNonNull containsId<Boolean> resultSource) throws RemoteException;
}
