/*
 * Binder stub for the IBundleReceiver descriptor passed to the superclass. Transaction code 1
 * reads a Bundle from the incoming parcel and passes it to
 * MediaBrowserCompat$CustomActionResultReceiver; any other code returns false.
 */
package o;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BundleReceiverStub extends getCookie implements BundleReceiver {
    @Override
    protected final boolean RemoteActionCompatParcelizer(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            MediaBrowserCompat$CustomActionResultReceiver(extractHeaders.read(data, Bundle.CREATOR));
            // Writes the no-exception header into the reply before returning true.
            reply.writeNoException();
            return true;
        }
        return false;
    }

    public BundleReceiverStub() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }
}
