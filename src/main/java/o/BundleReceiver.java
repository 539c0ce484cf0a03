/*
 * Binder-based callback interface that receives one Bundle result and may throw RemoteException.
 */
package o;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleReceiver extends IInterface {
    void onResult(Bundle bundle) throws RemoteException;
}
