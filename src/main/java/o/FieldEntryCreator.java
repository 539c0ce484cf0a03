/*
 * Rebuilds a converter entry from a safe-parcel Parcel by reading field headers until the data
 * position reaches the bound from the first IconCompatParcelizer call. Ids 1 and 3 are read as
 * ints and id 2 as a string, and the three values go into the zac constructor. newArray supplies
 * typed arrays of the same class.
 */
package o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FieldEntryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int end = SafeParcelReader.IconCompatParcelizer(parcel);
        int i = 0;
        int i2 = 0;
        // Fields may arrive in any order, and a missing id keeps its default, so a parcel with
        // only id 2 yields (0, str, 0).
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.MediaBrowserCompat$CustomActionResultReceiver(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    i = SafeParcelReader.write(parcel, header);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    i2 = SafeParcelReader.write(parcel, header);
                    break;
                // Ids other than 1 to 3 go to the two-argument IconCompatParcelizer call, so they
                // do not fill any constructor value.
                default:
                    SafeParcelReader.IconCompatParcelizer(parcel, header);
                    break;
            }
        }
        SafeParcelReader.setContentView(parcel, end);
        return new com.google.android.gms.common.server.converter.zac(i, str, i2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new com.google.android.gms.common.server.converter.zac[i];
    }
}
