/*
 * Binder interface with a single call that takes a nullable Bundle and returns one. Stub decodes
 * transaction code 1 on the receiving side, runs call, and writes the result back. Proxy encodes
 * the request on the calling side. Both sides frame each bundle with the same leading int, 0 for
 * null and 1 for present.
 */
package o;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface BundleCallback extends IInterface {

    Bundle call(Bundle bundle) throws RemoteException;

    abstract class Stub extends BaseBinderStub implements BundleCallback {

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
            // Only code 1 is handled; any other code returns false so the transaction is reported
            // as not understood.
            if (code == 1) {
                Bundle result = call(data.readInt() != 0
                        ? (Bundle) Bundle.CREATOR.createFromParcel(data)
                        : null);
                // The no-exception header comes before the result, matching the order a caller
                // reads the reply in.
                reply.writeNoException();
                if (result == null) {
                    reply.writeInt(0);
                } else {
                    reply.writeInt(1);
                    // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE, which marks the bundle as a return
                    // value.
                    result.writeToParcel(reply, 1);
                }
                return true;
            }
            return false;
        }

        public final static class Proxy extends BaseBinderProxy implements BundleCallback {
            public Proxy(IBinder iBinder) {
                super(iBinder);
            }

            @Override
            public final Bundle call(Bundle bundle) throws RemoteException {
                Parcel data = obtainRequest();
                // A leading 0 marks a null bundle and 1 a bundle that follows.
                if (bundle == null) {
                    data.writeInt(0);
                } else {
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                }
                // The reply is read with the same 0/1 prefix that Stub writes after its
                // no-exception header.
                Parcel reply = transactRequest(data);
                Bundle result = (Bundle) (reply.readInt() != 0
                        ? (Bundle) Bundle.CREATOR.createFromParcel(reply)
                        : null);
                // The reply parcel is recycled only after the Bundle has been fully created from
                // it.
                reply.recycle();
                return result;
            }
        }
    }
}
