/*
 * Base for one-way Binder client proxies: a subclass takes a parcel from obtainParcel, writes its
 * arguments, and hands it to transact with a transaction code.
 */
package app;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxyBase implements IInterface {
    private final String descriptor;
    private final IBinder remote;

    protected BinderProxyBase(IBinder iBinder, String str) {
        this.remote = iBinder;
        this.descriptor = str;
    }

    protected final Parcel obtainParcel() {
        Parcel obtain = Parcel.obtain();
        // The interface token lets the receiving side check the descriptor.
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    protected final void transact(int i, Parcel parcel) throws RemoteException {
        try {
            // sent one-way with the given transaction code
            this.remote.transact(i, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Recycled even when the call throws, so callers must not touch the parcel afterwards.
            parcel.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
