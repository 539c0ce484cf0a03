/*
 * Parcelable creator that rebuilds a measurement event (zzaq) from a SafeParcel. It validates the
 * object header to get the end offset, reads tagged fields until that offset, and builds the event
 * from whatever fields it found.
 */
package o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        com.google.android.gms.measurement.internal.zzap params = null;
        String origin = null;
        long timestamp = 0;
        // Fields may arrive in any order; any field that is absent keeps its default of null or 0.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    params = SafeParcelReader.createParcelable(parcel, header, com.google.android.gms.measurement.internal.zzap.CREATOR);
                    break;
                case 4:
                    origin = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    timestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    // Unknown field ids are skipped, so parcels written with extra fields still
                    // load.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new com.google.android.gms.measurement.internal.zzaq(name, params, origin, timestamp);
    }

    @Override
    public final Object[] newArray(int n) {
        // Typed array required by Parcelable.Creator for bulk unparceling.
        return new com.google.android.gms.measurement.internal.zzaq[n];
    }
}
