/*
 * Client-side proxy for CertificateService. Each method marshals its arguments into a parcel from
 * obtainParcel, sends it through read with a transaction code, then unmarshals and recycles the
 * reply. The descriptor string passed to RemoteProxy names the remote interface the binder must
 * match.
 */
package o;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.zzn;
import com.google.android.gms.common.zzs;

public final class CertificateServiceProxy extends RemoteProxy implements CertificateService {
    CertificateServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public final com.google.android.gms.common.zzq fetchCertificates(zzn request) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, request);
        // Transaction code 6. The parcel variable is reassigned to the reply, so the recycle below
        // acts on the reply.
        parcel = read(6, parcel);
        com.google.android.gms.common.zzq result = ParcelHelper.readParcelable(parcel, com.google.android.gms.common.zzq.CREATOR);
        parcel.recycle();
        return result;
    }

    @Override
    public final boolean checkStatus() throws RemoteException {
        // Code 7 sends no arguments, and only a boolean is read back from the reply.
        Parcel reply = read(7, obtainParcel());
        boolean result = ParcelHelper.read(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean verify(zzs query, RemoteObject remoteObject) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, query);
        ParcelHelper.writeInterface(parcel, remoteObject);
        // Code 5. Arguments are written query first, then the binder interface, and the remote
        // side must read them in that order.
        Parcel reply = read(5, parcel);
        boolean result = ParcelHelper.read(reply);
        reply.recycle();
        return result;
    }
}
