/*
 * Rebuilds zzq objects from a Parcel in the SafeParcelReader format. The object header gives the
 * end offset, and each field header is read and dispatched by id until that offset is reached. The
 * collected flag, text and number then go to the zzq constructor.
 */
package o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.zzq;

public final class ZzqCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        boolean flag = false;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String text = null;
        // Fields absent from the parcel keep these defaults: false, null and 0.
        int number = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Field ids 1..3 map to the constructor arguments; anything else is skipped.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    number = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if reading did not stop exactly at the end offset given by the object header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzq(flag, text, number);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzq[i];
    }
}
