/*
 * Parcelable creator that rebuilds an AccountChangeEventsResponse from a SafeParcel, reading
 * tagged fields up to the object's end offset.
 */
package o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Field 1 is an int and field 2 a typed list of AccountChangeEvent; missing fields stay 0
        // and null, and either may come first.
        int i = 0;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    arrayList = SafeParcelReader.createTypedList(parcel, header, com.google.android.gms.auth.AccountChangeEvent.CREATOR);
                    break;
                default:
                    // Unknown field ids are skipped, so parcels with extra fields still load.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new com.google.android.gms.auth.AccountChangeEventsResponse(i, arrayList);
    }

    @Override
    public final Object[] newArray(int n) {
        // Typed array required by Parcelable.Creator for bulk unparceling.
        return new com.google.android.gms.auth.AccountChangeEventsResponse[n];
    }
}
