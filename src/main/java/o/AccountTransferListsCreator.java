/*
 * Rebuilds a zzo object from a Parcel in the safe-parcel layout and creates typed zzo arrays.
 * createFromParcel first reads the position where the object's data ends. It then reads field
 * headers one by one until the parcel's read position reaches that end, and the field id of each
 * header decides which local variable receives the value. After the loop it passes the end
 * position back to SafeParcelReader and hands the collected values to the zzo constructor.
 */
package o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.zzo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class AccountTransferListsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzo[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The returned int is the bound for the loop below: headers are read while dataPosition()
        // is below it.
        int end = SafeParcelReader.IconCompatParcelizer(parcel);
        // A field missing from the parcel keeps its default here, 0 for the version and null for
        // each string list.
        int versionCode = 0;
        ArrayList<String> listField2 = null;
        ArrayList<String> listField3 = null;
        ArrayList<String> listField4 = null;
        ArrayList<String> listField5 = null;
        ArrayList<String> listField6 = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.MediaBrowserCompat$CustomActionResultReceiver(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.write(parcel, header);
                    break;
                case 2:
                    listField2 = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 3:
                    listField3 = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 4:
                    listField4 = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 5:
                    listField5 = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 6:
                    listField6 = SafeParcelReader.createStringList(parcel, header);
                    break;
                // Any other field id is handed with its header to IconCompatParcelizer(parcel,
                // header) and not stored, so the loop goes on to the next header.
                default:
                    SafeParcelReader.IconCompatParcelizer(parcel, header);
                    break;
            }
        }
        SafeParcelReader.setContentView(parcel, end);
        // The constructor arguments are in field-id order, 1 through 6, so adding a field means
        // changing both the switch and this call.
        return new zzo(versionCode, listField2, listField3, listField4, listField5, listField6);
    }
}
