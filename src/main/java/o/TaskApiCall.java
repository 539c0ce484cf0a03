/*
 * Wraps a remote call so that its outcome, success or failure, reaches completionSource. The
 * executing method passes the remote call a value taken from the array argument, together with
 * completionSource. Failure statuses are turned into exceptions by errorMapper, while the feature
 * list and auto-resolve check come directly from the remote call.
 */
package o;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

public final class TaskApiCall<ResultT> extends DalvikPurgeableDecoder {

    private final containsId<ResultT> completionSource;

    private final canLoadFile<viewIsDescendantOf.RemoteActionCompatParcelizer, ResultT> remoteCall;
    private final initHybrid errorMapper;

    public TaskApiCall(int type, canLoadFile<viewIsDescendantOf.RemoteActionCompatParcelizer, ResultT> file,
            containsId<ResultT> write, initHybrid hybrid) {
        super(type);
        this.completionSource = write;
        remoteCall = file;
        errorMapper = hybrid;
        // Type 2 is refused when the remote call's IconCompatParcelizer() reports true, as the
        // exception message states.
        if (type == 2 && file.IconCompatParcelizer()) {
            throw new IllegalArgumentException(
                    "Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void IconCompatParcelizer(Status status) {
        completionSource.RemoteActionCompatParcelizer(errorMapper.MediaBrowserCompat$CustomActionResultReceiver(status));
    }

    @Override
    public final boolean IconCompatParcelizer(nativeCopyToByteArray<?> array) {
        return remoteCall.IconCompatParcelizer();
    }

    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver(nativeCopyToByteArray<?> array) throws DeadObjectException {
        try {
            remoteCall.read(array.MediaBrowserCompat$CustomActionResultReceiver(), completionSource);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e) {
            IconCompatParcelizer(CppException.access$2200(e));
        } catch (RuntimeException e) {
            // Runtime failures skip errorMapper and complete the source directly.
            completionSource.RemoteActionCompatParcelizer(e);
        }
    }

    @Override
    public final void RemoteActionCompatParcelizer(Exception e) {
        completionSource.RemoteActionCompatParcelizer(e);
    }

    @Override
    public final Feature[] RemoteActionCompatParcelizer(nativeCopyToByteArray<?> array) {
        return remoteCall.write();
    }

    @Override
    public final void write(getHigherPriority priority, boolean z) {
        priority.RemoteActionCompatParcelizer(completionSource, z);
    }
}
