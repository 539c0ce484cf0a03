/*
 * Rebuilds a zzf from a safe-parcel by reading field 2 as an int and field 3 as a boolean,
 * skipping any other fields.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.vision.zzf;

public final class ParcelCreator implements Parcelable.Creator<zzf> {
    @Override // android.os.Parcelable.Creator
    public final zzf[] newArray(int size) {
        return new zzf[size];
    }

    @Override // android.os.Parcelable.Creator
    public final zzf createFromParcel(Parcel parcel) {
        // Defaults used when a field is absent from the parcel: 0 and false.
        int readInt = 0;
        boolean flag = false;
        // Despite its name, this is the end position of the object's data, which bounds the loop.
        int start = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < start) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    readInt = SafeParcelReader.readInt(parcel, header);
                    continue;
                case 3:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
        // Checks that reading stopped exactly at that end position.
        SafeParcelReader.ensureAtEnd(parcel, start);
        return new zzf(readInt, flag);
    }
}
