/*
 * Client-side binder proxy for a remote measurement service. Each method packs its arguments into
 * a Parcel from obtainData and sends it with a fixed transaction code. Calls without results go
 * through transactVoid. Calls with results go through transactForReply, and the reply Parcel is
 * read and then recycled here. The order of writes in each method is the wire layout the service
 * must read back in the same order, so reordering writes or changing a code breaks that call.
 */
package core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzn;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on BaseBinderProxy for obtainData, transactVoid and transactForReply, and it receives the
 * remote binder and interface descriptor in the constructor.
 */
public final class MeasurementServiceProxy extends BaseBinderProxy implements MeasurementServiceApi {

    /**
     * Code 1 writes the record, then the info object, and expects no reply data.
     */
    @Override
    public final void sendRecord(com.google.android.gms.measurement.internal.zzaq record, zzn info) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelWriter.write(parcel, record);
        ParcelWriter.write(parcel, info);
        transactVoid(1, parcel);
    }

    /**
     * Code 2 has the same layout as sendRecord but starts with an entry; the code alone tells the
     * service which type comes first.
     */
    @Override
    public final void sendEntry(com.google.android.gms.measurement.internal.zzku entry, zzn info) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelWriter.write(parcel, entry);
        ParcelWriter.write(parcel, info);
        transactVoid(2, parcel);
    }

    /**
     * Code 4 carries only the info object; codes 6, 18 and 20 use this exact layout and differ
     * only by their code.
     */
    @Override
    public final void transactInfo4(zzn info) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelWriter.write(parcel, info);
        transactVoid(4, parcel);
    }

    /**
     * Code 5 writes the record followed by two strings in argument order; Parcel.writeString
     * accepts null for either.
     */
    @Override
    public final void sendRecordWithStrings(com.google.android.gms.measurement.internal.zzaq record, String first, String second) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelWriter.write(parcel, record);
        parcel.writeString(first);
        parcel.writeString(second);
        transactVoid(5, parcel);
    }

    @Override
    public final void transactInfo6(zzn info) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelWriter.write(parcel, info);
        transactVoid(6, parcel);
    }

    /**
     * Code 7 is a round trip: the info and flag go out, and the reply is decoded as a typed list
     * of entries with the entry CREATOR.
     */
    @Override
    public final List<com.google.android.gms.measurement.internal.zzku> getEntries(zzn info, boolean flag) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelWriter.write(parcel, info);
        ParcelWriter.write(parcel, flag);
        // The reply must be fully read before the recycle call below, since recycle returns the
        // Parcel to the pool.
        Parcel parcel2 = transactForReply(7, parcel);
        List<com.google.android.gms.measurement.internal.zzku> createTypedArrayList = parcel2.createTypedArrayList(com.google.android.gms.measurement.internal.zzku.CREATOR);
        parcel2.recycle();
        return createTypedArrayList;
    }

    /**
     * Code 9 returns raw bytes from the reply; createByteArray yields null if the service wrote a
     * null array.
     */
    @Override
    public final byte[] getRecordBytes(com.google.android.gms.measurement.internal.zzaq record, String value) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelWriter.write(parcel, record);
        parcel.writeString(value);
        Parcel parcel2 = transactForReply(9, parcel);
        byte[] createByteArray = parcel2.createByteArray();
        parcel2.recycle();
        return createByteArray;
    }

    /**
     * Code 10 sends the long first, then three strings, and takes no Parcelable argument.
     */
    @Override
    public final void sendValues(long number, String first, String second, String third) throws RemoteException {
        Parcel parcel = obtainData();
        parcel.writeLong(number);
        parcel.writeString(first);
        parcel.writeString(second);
        parcel.writeString(third);
        transactVoid(10, parcel);
    }

    /**
     * Code 11 returns a single string read from the reply.
     */
    @Override
    public final String getInfoString(zzn info) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelWriter.write(parcel, info);
        Parcel parcel2 = transactForReply(11, parcel);
        String readString = parcel2.readString();
        parcel2.recycle();
        return readString;
    }

    /**
     * Codes 12 and 13 both send an item: 12 appends the info object and 13 sends the item alone.
     */
    @Override
    public final void sendItem(com.google.android.gms.measurement.internal.zzz item, zzn info) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelWriter.write(parcel, item);
        ParcelWriter.write(parcel, info);
        transactVoid(12, parcel);
    }

    @Override
    public final void sendItemOnly(com.google.android.gms.measurement.internal.zzz item) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelWriter.write(parcel, item);
        transactVoid(13, parcel);
    }

    /**
     * Code 14 writes the flag after the two strings but before the info; getEntries writes the
     * flag after the info instead.
     */
    @Override
    public final List<com.google.android.gms.measurement.internal.zzku> getEntriesByStrings(String first, String second, boolean flag, zzn info) throws RemoteException {
        Parcel parcel = obtainData();
        parcel.writeString(first);
        parcel.writeString(second);
        ParcelWriter.write(parcel, flag);
        ParcelWriter.write(parcel, info);
        Parcel parcel2 = transactForReply(14, parcel);
        List<com.google.android.gms.measurement.internal.zzku> createTypedArrayList = parcel2.createTypedArrayList(com.google.android.gms.measurement.internal.zzku.CREATOR);
        parcel2.recycle();
        return createTypedArrayList;
    }

    /**
     * Code 15 looks up entries by three strings and a trailing flag, with no info object.
     */
    @Override
    public final List<com.google.android.gms.measurement.internal.zzku> getEntriesForStrings(String first, String second, String third, boolean flag) throws RemoteException {
        Parcel parcel = obtainData();
        parcel.writeString(first);
        parcel.writeString(second);
        parcel.writeString(third);
        ParcelWriter.write(parcel, flag);
        Parcel parcel2 = transactForReply(15, parcel);
        List<com.google.android.gms.measurement.internal.zzku> createTypedArrayList = parcel2.createTypedArrayList(com.google.android.gms.measurement.internal.zzku.CREATOR);
        parcel2.recycle();
        return createTypedArrayList;
    }

    /**
     * Codes 16 and 17 return items rather than entries and decode them with the item CREATOR; 16
     * ends with the info object, 17 with a third string.
     */
    @Override
    public final List<com.google.android.gms.measurement.internal.zzz> getItems(String first, String second, zzn info) throws RemoteException {
        Parcel parcel = obtainData();
        parcel.writeString(first);
        parcel.writeString(second);
        ParcelWriter.write(parcel, info);
        Parcel parcel2 = transactForReply(16, parcel);
        List<com.google.android.gms.measurement.internal.zzz> createTypedArrayList = parcel2.createTypedArrayList(com.google.android.gms.measurement.internal.zzz.CREATOR);
        parcel2.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List<com.google.android.gms.measurement.internal.zzz> getItemsForStrings(String first, String second, String third) throws RemoteException {
        Parcel parcel = obtainData();
        parcel.writeString(first);
        parcel.writeString(second);
        parcel.writeString(third);
        Parcel parcel2 = transactForReply(17, parcel);
        List<com.google.android.gms.measurement.internal.zzz> createTypedArrayList = parcel2.createTypedArrayList(com.google.android.gms.measurement.internal.zzz.CREATOR);
        parcel2.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void transactInfo18(zzn info) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelWriter.write(parcel, info);
        transactVoid(18, parcel);
    }

    /**
     * Code 19 writes the bundle before the info object.
     */
    @Override
    public final void sendBundle(Bundle bundle, zzn info) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelWriter.write(parcel, bundle);
        ParcelWriter.write(parcel, info);
        transactVoid(19, parcel);
    }

    @Override
    public final void transactInfo20(zzn info) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelWriter.write(parcel, info);
        transactVoid(20, parcel);
    }

    /**
     * Passes the remote binder and the service interface descriptor up to BaseBinderProxy.
     */
    MeasurementServiceProxy(IBinder mRemote) {
        super(mRemote, "com.google.android.gms.measurement.internal.IMeasurementService");
    }
}
