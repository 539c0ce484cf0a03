/*
 * Rebuilds a LandmarkParcel from a SafeParcel-encoded Parcel, and sizes arrays for the
 * Parcelable.Creator contract.
 */
package o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.vision.face.internal.client.LandmarkParcel;

public final class LandmarkParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new LandmarkParcel[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int versionCode = 0;
        float x = 0.0F;
        // Reads the object header and returns the position where this object's data ends. Field
        // headers are then read until that position, in whatever order they were written.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int type = 0;
        float y = 0.0F;

        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    x = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 3:
                    y = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 4:
                    type = SafeParcelReader.readInt(parcel, header);
                    break;
                // Unknown field ids are skipped, and any field that is absent keeps its default of
                // 0.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Checks that reading stopped exactly at the end position, then passes the fields to the
        // constructor in the order version, x, y, type.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LandmarkParcel(versionCode, x, y, type);
    }

}
