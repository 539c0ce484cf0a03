/*
 * Rebuilds a zzs from a Parcel written in the SafeParcelable layout. It validates the object
 * header to learn where the object ends, then reads field headers until that point. Field ids 1 to
 * 4 map to a string, a binder and two booleans.
 */
package o;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.zzs;

public final class ConnectionParamsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String name = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean firstFlag = false;
        IBinder binder = null;
        boolean secondFlag = false;
        // Fields may arrive in any order, and unknown ids are skipped, so a field that is absent
        // keeps its default of null or false.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the read position does not match the end taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzs(name, binder, firstFlag, secondFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        // Only allocates the array; its slots stay null.
        return new zzs[size];
    }
}
