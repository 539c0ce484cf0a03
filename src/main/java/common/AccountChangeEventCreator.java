/*
 * Rebuilds an AccountChangeEvent from a Parcel in SafeParcel form, and makes typed
 * AccountChangeEvent arrays for Parcelable.Creator. createFromParcel reads field headers up to the
 * object's end offset and stores each known field by its id. It skips any other id, then passes
 * all six values to the constructor.
 */
package common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountChangeEventCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new com.google.android.gms.auth.AccountChangeEvent[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the offset where this object ends, and the loop must stop
        // there so bytes of a following object are not read.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults, so a parcel with only ids 1 and 3
        // gives timestamp 0, changeType 0, eventIndex 0 and changeData null.
        long timestamp = 0;
        String accountName = null;
        String changeData = null;
        int eventIndex = 0;
        int changeType = 0;
        int version = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Fields may arrive in any order, and a repeated id keeps its last value.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    timestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    accountName = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    changeType = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    eventIndex = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    changeData = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new com.google.android.gms.auth.AccountChangeEvent(version, timestamp, accountName, changeType, eventIndex, changeData);
    }
}
