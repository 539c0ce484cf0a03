/*
 * Rebuilds zzf objects from a Parcel written field by field: it reads until the end position
 * returned by the first SafeParcelReader call, picks each field by the id taken from its header,
 * and passes the collected values to the zzf constructor.
 */
package o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DefaultResponseHandler implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new com.google.android.gms.vision.label.internal.client.zzf[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.IconCompatParcelizer(parcel);
        float f = 0.0f;
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.MediaBrowserCompat$CustomActionResultReceiver(parcel);
            switch (SafeParcelReader.read(header)) {
                case 2:
                    str = SafeParcelReader.MediaSessionCompat$QueueItem(parcel, header);
                    break;
                case 3:
                    f = SafeParcelReader.MediaBrowserCompat$SearchResultReceiver(parcel, header);
                    break;
                case 4:
                    str2 = SafeParcelReader.MediaSessionCompat$QueueItem(parcel, header);
                    break;
                default:
                    SafeParcelReader.IconCompatParcelizer(parcel, header);
                    break;
            }
        }
        SafeParcelReader.setContentView(parcel, end);
        // Fields 4 and 2 are passed in that order; for example fields 2="a", 3=0.5, 4="b" give
        // zzf("b", "a", 0.5f), and absent fields stay null or 0.0f.
        return new com.google.android.gms.vision.label.internal.client.zzf(str2, str, f);
    }
}
