/*
 * Rebuilds an AccountChangeEventsRequest from a SafeParcel-encoded Parcel. It reads each field
 * header up to the object's end offset, keeps fields 1 to 4 by id and skips any other id.
 */
package common;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountChangeEventsRequestCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new com.google.android.gms.auth.AccountChangeEventsRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String accountName = null;
        Account account = null;
        int version = 0;
        int eventIndex = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // The nested checks pick the field by id: 1 is version, 2 is eventIndex, 3 is
            // accountName and 4 is an Account read through Account.CREATOR. Absent fields stay 0
            // or null.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                        }
                    } else {
                        accountName = SafeParcelReader.createString(parcel, header);
                    }
                } else {
                    eventIndex = SafeParcelReader.readInt(parcel, header);
                }
            } else {
                version = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Verifies that reading ended exactly at the object's end offset before the request is
        // built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new com.google.android.gms.auth.AccountChangeEventsRequest(version, eventIndex, accountName, account);
    }
}
