/*
 * Rebuilds GoogleSignInOptions from a Parcel in the safe-parcel layout and creates typed arrays of
 * them. createFromParcel reads the end position of the object's data, then loops over field
 * headers until the read position reaches it. The field id of each header decides how the value is
 * read: an int, a typed list, a Parcelable, a boolean or a string. After the loop the end position
 * is passed back to SafeParcelReader and all ten values go to the GoogleSignInOptions constructor.
 */
package o;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new GoogleSignInOptions[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The returned int is the bound for the loop: headers are read while dataPosition() is
        // below it.
        int end = SafeParcelReader.IconCompatParcelizer(parcel);
        // Fields missing from the parcel keep these defaults: false for the three flags, null for
        // the lists, account and strings, and 0 for the version.
        boolean flagField4 = false;
        boolean flagField5 = false;
        boolean flagField6 = false;
        ArrayList scopes = null;
        Account account = null;
        String stringField7 = null;
        String stringField8 = null;
        ArrayList extensions = null;
        String stringField10 = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.MediaBrowserCompat$CustomActionResultReceiver(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.write(parcel, header);
                    break;
                case 2:
                    // The list elements are rebuilt with Scope.CREATOR, so every element of scopes
                    // is a Scope.
                    scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 3:
                    // A single Account is read with the platform's Account.CREATOR.
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 4:
                    flagField4 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    flagField5 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    flagField6 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    stringField7 = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    stringField8 = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    // The extension entries are rebuilt with their own CREATOR, the same way the
                    // scopes are.
                    extensions = SafeParcelReader.createTypedList(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
                    break;
                case 10:
                    stringField10 = SafeParcelReader.createString(parcel, header);
                    break;
                // Any other field id is handed with its header to IconCompatParcelizer(parcel,
                // header) and not stored, so reading goes on to the next header.
                default:
                    SafeParcelReader.IconCompatParcelizer(parcel, header);
                    break;
            }
        }
        SafeParcelReader.setContentView(parcel, end);
        // The arguments follow the field ids 1 to 10, so adding a field means changing both the
        // switch and this call.
        return new GoogleSignInOptions(versionCode, scopes, account, flagField4, flagField5, flagField6, stringField7, stringField8, extensions, stringField10);
    }
}
