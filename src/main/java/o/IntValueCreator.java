/*
 * Parcelable creator that reads a safe-parcel object header, scans its fields, keeps the int from
 * field id 1 and skips the rest. It then checks that the parcel ended at the object's end and
 * builds a zzai from that int.
 */
package o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntValueCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays 0 when field 1 is absent. If field 1 appears twice, the last value wins.
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                i = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new com.google.android.gms.common.internal.zzai(i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new com.google.android.gms.common.internal.zzai[i];
    }
}
