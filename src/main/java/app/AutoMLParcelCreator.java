/*
 * Rebuilds a zzl object from a Parcel by reading tagged fields until the position given by the
 * first IconCompatParcelizer call. Field 1 and field 2 become the two strings and field 3 becomes
 * the float, and they go to the zzl constructor in that order. Fields can arrive in any order; a
 * field that is absent leaves its string null or the float at 0.0f.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AutoMLParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        float f = 0.0f;
        int end = SafeParcelReader.IconCompatParcelizer(parcel);
        String firstText = null;
        String secondText = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The (char) cast keeps the low 16 bits of the header, which hold the field id.
            switch ((char) readInt) {
                case 1:
                    firstText = SafeParcelReader.MediaSessionCompat$QueueItem(parcel, readInt);
                    break;
                case 2:
                    secondText = SafeParcelReader.MediaSessionCompat$QueueItem(parcel, readInt);
                    break;
                case 3:
                    // The 4 matches the byte width of the float that is read next.
                    SafeParcelReader.RemoteActionCompatParcelizer(parcel, readInt, 4);
                    f = parcel.readFloat();
                    break;
                default:
                    // A header with any other field id goes to the two-argument
                    // IconCompatParcelizer call.
                    SafeParcelReader.IconCompatParcelizer(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.setContentView(parcel, end);
        return new com.google.firebase.ml.vision.automl.internal.zzl(firstText, secondText, f);
    }

    @Override
    public final Object[] newArray(int i) {
        return new com.google.firebase.ml.vision.automl.internal.zzl[i];
    }
}
