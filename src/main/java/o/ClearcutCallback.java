/*
 * Binder callback interface through which results come back, mostly as a Status paired with a zze
 * array, a long, a zzc item or nothing further. Every method may throw RemoteException, as each is
 * a binder call.
 */
package o;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.clearcut.zzc;
import com.google.android.gms.clearcut.zze;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public interface ClearcutCallback extends IInterface {
    void onStatusAndArray(Status status, zze[] entries) throws RemoteException;

    void onLongResult(Status status, long value) throws RemoteException;

    void onStatusOnly(Status status) throws RemoteException;

    void onResultWithItem(Status status, zzc item) throws RemoteException;

    /**
     * The only callback that takes no Status; the DataHolder is its whole result.
     */
    void onDataHolder(DataHolder dataHolder) throws RemoteException;

    void onStatus(Status status) throws RemoteException;

    void onResult(Status status) throws RemoteException;

    void onResultWithPayload(Status status, zzc payload) throws RemoteException;

    void onResultWithLong(Status status, long value) throws RemoteException;
}
