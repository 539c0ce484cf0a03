/*
 * Rebuilds a zzad from a Parcel by reading numbered fields up to the object's end position, then
 * constructing it from the int in field 1 and the String in field 2.
 */
package o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.auth.zzad;

public final class AuthStringCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new zzad[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.IconCompatParcelizer(parcel);
        String text = null;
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
                // Any other field number goes to the two-argument call, and its value is not kept.
                default:
                    SafeParcelReader.IconCompatParcelizer(parcel, header);
                    break;
            }
        }
        // Fields that never appeared keep their defaults, so the object may be built with 0 and
        // null.
        SafeParcelReader.setContentView(parcel, end);
        return new zzad(number, text);
    }
}
