/*
 * Rebuilds a zzaf from a Parcel by walking its numbered fields up to the object's end position,
 * collecting an int, a String and a byte array, and then constructing the object. newArray
 * supplies typed arrays for the Parcelable contract.
 */
package o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.auth.zzaf;

public final class AuthBlobCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new zzaf[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The value returned here is the end position that bounds the loop below.
        int end = SafeParcelReader.IconCompatParcelizer(parcel);
        String text = null;
        byte[] bytes = null;
        int number = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.MediaBrowserCompat$CustomActionResultReceiver(parcel);
            switch (SafeParcelReader.read(header)) {
                case 1:
                    number = SafeParcelReader.write(parcel, header);
                    break;
                case 2:
                    text = SafeParcelReader.MediaSessionCompat$QueueItem(parcel, header);
                    break;
                case 3:
                    bytes = SafeParcelReader.ParcelableVolumeInfo(parcel, header);
                    break;
                // Field numbers other than 1 to 3 go to the two-argument call and are not stored.
                // Fields that never appear keep 0 or null.
                default:
                    SafeParcelReader.IconCompatParcelizer(parcel, header);
                    break;
            }
        }
        SafeParcelReader.setContentView(parcel, end);
        return new zzaf(number, text, bytes);
    }
}
