/*
 * Rebuilds a SafeParcelResponse from a safe-parcel encoded Parcel: each tagged field up to the end
 * position is read into a version, a nested data Parcel or a zan, then all three go to the
 * constructor.
 */
package o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zan;

public final class SafeParcelResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.IconCompatParcelizer(parcel);
        Parcel dataParcel = null;
        zan fieldMappings = null;
        // Missing fields stay 0 or null; a parcel with only field 1 builds a response with null
        // data and mappings.
        int versionCode = 0;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.MediaBrowserCompat$CustomActionResultReceiver(parcel);
            // Field 1 is the version, 2 the nested Parcel, 3 the zan read with zan.CREATOR; other
            // ids go to the two-argument IconCompatParcelizer call.
            int fieldId = SafeParcelReader.getFieldId(header);
            if(fieldId == 1) {
                versionCode = SafeParcelReader.write(parcel, header);

            } else {
                if(fieldId == 2) {
                    dataParcel = SafeParcelReader.createParcel(parcel, header);

                } else {
                    if(fieldId == 3) {
                        fieldMappings = SafeParcelReader.createParcelable(parcel, header, zan.CREATOR);

                    } else {
                        SafeParcelReader.IconCompatParcelizer(parcel, header);

                    }

                }

            }
        }

        SafeParcelReader.setContentView(parcel, end);
        return new SafeParcelResponse(versionCode, dataParcel, fieldMappings);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SafeParcelResponse[size];
    }
}
