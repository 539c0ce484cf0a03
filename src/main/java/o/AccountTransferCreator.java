/*
 * Rebuilds a zzl from a safe-parcel stream. createFromParcel reads the object header to learn
 * where the object ends, then reads tagged fields until that offset: fields 1 and 3 as ints, field
 * 2 as a typed list of zzr, and field 4 as a nested zzo. Each field id actually read goes into a
 * set that is handed to the zzl constructor with the values. newArray supplies zzl arrays of the
 * requested size.
 */
package o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.zzl;
import com.google.android.gms.auth.api.accounttransfer.zzo;
import com.google.android.gms.auth.api.accounttransfer.zzr;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class AccountTransferCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is an absolute parcel position, not a length, so the loop compares it directly with
        // dataPosition().
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep their defaults (0 or null), and this set is the only
        // record of which ids really appeared.
        Set<Integer> hashSet = new HashSet<>();
        ArrayList arrayList = null;
        zzo nestedValue = null;
        int intField1 = 0;
        int intField3 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    intField1 = SafeParcelReader.readInt(parcel, header);
                    hashSet.add(1);
                    break;
                case 2:
                    arrayList = SafeParcelReader.createTypedList(parcel, header, zzr.CREATOR);
                    hashSet.add(2);
                    break;
                case 3:
                    intField3 = SafeParcelReader.readInt(parcel, header);
                    hashSet.add(3);
                    break;
                case 4:
                    nestedValue = (zzo) SafeParcelReader.createParcelable(parcel, header, zzo.CREATOR);
                    hashSet.add(4);
                    break;
                default:
                    // Ids other than 1 to 4 are stepped over by their encoded length rather than
                    // failing the parse.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Stopping exactly at end is the only success; a field whose length carried the position
        // past end ends in the ParseException below.
        if (parcel.dataPosition() == end) {
            return new zzl(hashSet, intField1, arrayList, intField3, nestedValue);
        }
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzl[i];
    }
}
