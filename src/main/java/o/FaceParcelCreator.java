/*
 * Rebuilds FaceParcel objects from a Parcel in the SafeParcel layout. After validating the object
 * header, it reads fields by id up to the recorded end and keeps defaults for absent ids. It then
 * passes the values to the FaceParcel constructor, and newArray supplies typed arrays of the same
 * type.
 */
package o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FaceParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // End position of this object's data; the loop stops there, and ensureAtEnd checks that
        // reading finished exactly on it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int field1 = 0;
        int field2 = 0;
        // When the parcel omits them, fields 7, 8 and 14 default to Float.MAX_VALUE, field 15 to
        // -1, and the other ints and floats to 0.
        float field7 = Float.MAX_VALUE;
        float field8 = Float.MAX_VALUE;
        float field14 = Float.MAX_VALUE;
        float field3 = 0.0F;
        float field4 = 0.0F;
        float field5 = 0.0F;
        float field6 = 0.0F;
        float field10 = 0.0F;
        float field11 = 0.0F;
        float field12 = 0.0F;
        float field15 = -1F;
        // Both arrays stay null if id 9 or id 13 is absent.
        com.google.android.gms.vision.face.internal.client.LandmarkParcel landmarks[] = null;
        com.google.android.gms.vision.face.internal.client.zza secondaryParcels[] = null;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Each header carries a field id and size; a repeated id overwrites the earlier value.
            switch(SafeParcelReader.getFieldId(header)) {
            case 1:
                field1 = SafeParcelReader.readInt(parcel, header);
                break;

            case 2:
                field2 = SafeParcelReader.readInt(parcel, header);
                break;

            case 3:
                field3 = SafeParcelReader.readFloat(parcel, header);
                break;

            case 4:
                field4 = SafeParcelReader.readFloat(parcel, header);
                break;

            case 5:
                field5 = SafeParcelReader.readFloat(parcel, header);
                break;

            case 6:
                field6 = SafeParcelReader.readFloat(parcel, header);
                break;

            case 7:
                field7 = SafeParcelReader.readFloat(parcel, header);
                break;

            case 8:
                field8 = SafeParcelReader.readFloat(parcel, header);
                break;

            case 9:
                landmarks = SafeParcelReader.createTypedArray(parcel, header, com.google.android.gms.vision.face.internal.client.LandmarkParcel.CREATOR);
                break;

            case 10:
                field10 = SafeParcelReader.readFloat(parcel, header);
                break;

            case 11:
                field11 = SafeParcelReader.readFloat(parcel, header);
                break;

            case 12:
                field12 = SafeParcelReader.readFloat(parcel, header);
                break;

            case 13:
                secondaryParcels = SafeParcelReader.createTypedArray(parcel, header, com.google.android.gms.vision.face.internal.client.zza.CREATOR);
                break;

            case 14:
                field14 = SafeParcelReader.readFloat(parcel, header);
                break;

            case 15:
                field15 = SafeParcelReader.readFloat(parcel, header);
                break;

            default:
                // Unknown ids are skipped using their size, so parcels with extra fields still
                // parse.
                SafeParcelReader.skipUnknownField(parcel, header);
                break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order differs from id order: field14 follows field8 and comes before the
        // landmarks, and field10 to field12 follow the landmarks. Any new field must be placed to
        // match the constructor.
        return new com.google.android.gms.vision.face.internal.client.FaceParcel(field1, field2, field3, field4, field5, field6, field7, field8, field14, landmarks, field10, field11, field12, secondaryParcels, field15);
    }

    @Override
    public final Object[] newArray(int i) {
        return new com.google.android.gms.vision.face.internal.client.FaceParcel[i];
    }
}
