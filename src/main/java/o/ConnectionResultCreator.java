/*
 * Rebuilds a ConnectionResult from a safe-parcel encoded Parcel by reading tagged fields until the
 * recorded end position, then constructing the result; newArray supplies typed arrays for the
 * Parcelable machinery.
 */
package o;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.IconCompatParcelizer(parcel);
        PendingIntent pendingIntent = null;
        String message = null;
        // Fields absent from the parcel keep these defaults, so a parcel holding only field 2
        // yields version 0, a null PendingIntent and a null message.
        int statusCode = 0;
        int versionCode = 0;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.MediaBrowserCompat$CustomActionResultReceiver(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Each header's field id picks the constructor argument it fills: 1 version, 2 status
            // code, 3 PendingIntent, 4 message; any other id goes to the two-argument
            // IconCompatParcelizer call.
            if(fieldId == 1) {
                versionCode = SafeParcelReader.write(parcel, header);

            } else {
                if(fieldId == 2) {
                    statusCode = SafeParcelReader.write(parcel, header);

                } else {
                    if(fieldId == 3) {
                        pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);

                    } else {
                        if(fieldId == 4) {
                            message = SafeParcelReader.createString(parcel, header);

                        } else {
                            SafeParcelReader.IconCompatParcelizer(parcel, header);

                        }
                    }
                }
            }
        }

        SafeParcelReader.setContentView(parcel, end);
        return new ConnectionResult(versionCode, statusCode, pendingIntent, message);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionResult[size];
    }
}
