/*
 * Client-side binder proxy for the IClientTelemetryService descriptor; send takes a parcel from
 * the base class, writes one TelemetryData into it and issues transaction code 1 on the wrapped
 * binder.
 */
package internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

public final class ClientTelemetryProxy extends BinderProxyBase implements IInterface {
    ClientTelemetryProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }

    public final void send(TelemetryData telemetryData) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeValue(data, telemetryData);
        transact(1, data);
    }
}
