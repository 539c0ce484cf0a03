/*
 * Binder stub that registers itself under an interface descriptor and sends incoming transactions
 * to handleTransaction, which subclasses override.
 */
package o;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceStub extends Binder implements IInterface {

    private static TransactHandler position;

    public ServiceStub(String interfaceDescriptor) {
        this.attachInterface(this, interfaceDescriptor);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = false;

        // Codes above 16777215 (IBinder.LAST_CALL_TRANSACTION) are system transactions and go to
        // Binder's own handling. User codes must carry the matching interface token, or
        // enforceInterface throws SecurityException.
        if (code > 16777215) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        if (handled) {
            return true;
        }

        return handleTransaction(code, data, reply, flags);
    }

    /**
     * Default for subclasses: no code is handled.
     */
    protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
