/*
 * Rebuilds a zav from a safe parcel. It first reads the end position of the object's data, then
 * loops over field headers until that position, routing each field by its id into a local value.
 * Fields absent from the parcel keep their defaults of zero, null or false, and the locals then go
 * to the zav constructor in id order.
 */
package o;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionResultParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end position bounds the loop below.
        int end = SafeParcelReader.IconCompatParcelizer(parcel);
        IBinder binder = null;
        com.google.android.gms.common.ConnectionResult connectionResult = null;
        int versionCode = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.MediaBrowserCompat$CustomActionResultReceiver(parcel);
            // The id taken from the header selects the field: 1 version code, 2 binder, 3
            // ConnectionResult through its CREATOR, and 4 and 5 the two flags.
            switch (SafeParcelReader.read(header)) {
                case 1:
                    versionCode = SafeParcelReader.write(parcel, header);
                    break;
                case 2:
                    binder = SafeParcelReader.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver(parcel, header);
                    break;
                case 3:
                    connectionResult = SafeParcelReader.write(parcel, header, com.google.android.gms.common.ConnectionResult.CREATOR);
                    break;
                case 4:
                    firstFlag = SafeParcelReader.MediaBrowserCompat$CustomActionResultReceiver(parcel, header);
                    break;
                case 5:
                    secondFlag = SafeParcelReader.MediaBrowserCompat$CustomActionResultReceiver(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so parcels carrying extra
                    // fields still read.
                    SafeParcelReader.IconCompatParcelizer(parcel, header);
                    break;
            }
        }
        // Receives the end position once every field up to it is consumed.
        SafeParcelReader.setContentView(parcel, end);
        return new com.google.android.gms.common.internal.zav(versionCode, binder, connectionResult, firstFlag, secondFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array of zav with the requested length, all slots null.
        return new com.google.android.gms.common.internal.zav[size];
    }
}
