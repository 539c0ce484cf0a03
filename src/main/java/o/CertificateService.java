/*
 * Binder interface of three remote calls: fetching a result for a request, a boolean status check,
 * and verifying a query with a remote object.
 */
package o;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.zzn;
import com.google.android.gms.common.zzs;

public interface CertificateService extends IInterface {
    com.google.android.gms.common.zzq fetchCertificates(zzn request) throws RemoteException;

    boolean checkStatus() throws RemoteException;

    boolean verify(zzs query, RemoteObject remoteObject) throws RemoteException;
}
