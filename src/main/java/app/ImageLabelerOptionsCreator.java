/*
 * Rebuilds an OnDeviceAutoMLImageLabelerOptionsParcel from a Parcel. It reads tagged fields until
 * the position given by the first IconCompatParcelizer call: field 1 is the float and fields 2, 3
 * and 4 are strings. They go to the constructor as float, then the strings in field order. Fields
 * may come in any order; an absent field leaves its string null or the float at 0.0f.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ImageLabelerOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        float f = 0.0f;
        int end = SafeParcelReader.IconCompatParcelizer(parcel);
        String thirdText = null;
        String secondText = null;
        String firstText = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The (char) cast keeps the low 16 bits of the header, which hold the field id.
            switch ((char) readInt) {
                case 1:
                    // The 4 matches the byte width of the float that is read next.
                    SafeParcelReader.RemoteActionCompatParcelizer(parcel, readInt, 4);
                    f = parcel.readFloat();
                    break;
                case 2:
                    firstText = SafeParcelReader.MediaSessionCompat$QueueItem(parcel, readInt);
                    break;
                case 3:
                    secondText = SafeParcelReader.MediaSessionCompat$QueueItem(parcel, readInt);
                    break;
                case 4:
                    thirdText = SafeParcelReader.MediaSessionCompat$QueueItem(parcel, readInt);
                    break;
                default:
                    // A header with any other field id goes to the two-argument
                    // IconCompatParcelizer call.
                    SafeParcelReader.IconCompatParcelizer(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.setContentView(parcel, end);
        return new com.google.firebase.ml.vision.automl.internal.OnDeviceAutoMLImageLabelerOptionsParcel(f, firstText, secondText, thirdText);
    }

    @Override
    public final Object[] newArray(int i) {
        return new com.google.firebase.ml.vision.automl.internal.OnDeviceAutoMLImageLabelerOptionsParcel[i];
    }
}
