/*
 * Base class for Binder services. Subclasses pass their interface descriptor to the constructor
 * and override handleTransaction, which onTransact reaches after the parcel's descriptor check, or
 * after Binder declines a system code.
 */
package common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceStub extends Binder implements IInterface {
    private static DescriptorMap descriptorCache;

    protected RemoteServiceStub(String descriptor) {
        // Registering itself under the descriptor lets queryLocalInterface return this object
        // directly to callers in the same process.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        // System transaction codes lie above the user range and go to Binder; user calls must carry this interface's descriptor.
        if (code > 16777215) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            data.enforceInterface(getInterfaceDescriptor());
            handled = false;
        }
        return handled ? true : handleTransaction(code, data, reply, flags);
    }

    /**
     * By default every code is reported as unhandled; subclasses return true for the codes they
     * serve.
     */
    protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }
}
