/*
 * Client-side Binder proxy for the service broker. getService writes the callback's binder and the
 * optional request into a parcel, sends it as transaction code 46 and rethrows any exception
 * recorded in the reply.
 */
package o;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.GetServiceRequest;

final class ServiceBrokerProxy implements BrokerService {

    private final IBinder remote;

    ServiceBrokerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void getService(BrokerCallbacks callback, GetServiceRequest request) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {

            data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            // A leading 1 or 0 tells the receiver whether a request follows in the parcel.
            if (request != null) {
                data.writeInt(1);
                ServiceRequestWriter.writeToParcel(request, data, 0);
            } else {
                data.writeInt(0);
            }
            this.remote.transact(46, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
