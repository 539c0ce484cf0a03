/*
 * Parcelable creator that rebuilds LabelOptions from a safe-parcel. It reads fields up to the
 * object's end position, keeps field 2 as an int and skips every other field.
 */
package o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.vision.label.internal.client.LabelOptions;

public final class LabelOptionsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays 0 if field 2 is absent; if field 2 appears more than once, the last value wins.
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                i = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Confirms that reading stopped exactly at the object's declared end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LabelOptions(i);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new LabelOptions[i];
    }
}
