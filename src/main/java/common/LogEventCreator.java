/*
 * Rebuilds a zze from a SafeParcel-encoded Parcel and makes typed zze arrays. createFromParcel
 * reads field headers up to the object's end offset. By field ids 2 to 9, it fills client info,
 * payload, test codes, package names, experiment ids, token bytes, the add-experiments flag and
 * ExperimentTokens. It then passes them to the constructor in that id order.
 */
package common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.clearcut.zze;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.clearcut.zzr;

public final class LogEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        zzr clientInfo = null;
        byte[] payload = null;
        int[] testCodes = null;
        String[] mendelPackages = null;
        int[] experimentIds = null;
        byte[][] experimentTokenBytes = null;
        com.google.android.gms.phenotype.ExperimentTokens[] experimentTokens = null;
        // Unlike the other fields, addExperiments defaults to true, so a parcel without field 8
        // still yields true.
        boolean addExperiments = true;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // No case handles id 1, so such a field falls to the default branch and is skipped
            // like any unknown id.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    clientInfo = SafeParcelReader.createParcelable(parcel, header, zzr.CREATOR);
                    break;
                case 3:
                    payload = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 4:
                    testCodes = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 5:
                    mendelPackages = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 6:
                    experimentIds = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 7:
                    experimentTokenBytes = SafeParcelReader.createByteArrayArray(parcel, header);
                    break;
                case 8:
                    addExperiments = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    // Each array element is built through ExperimentTokens.CREATOR.
                    experimentTokens = SafeParcelReader.createTypedArray(parcel, header, com.google.android.gms.phenotype.ExperimentTokens.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that the reader stopped exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zze(clientInfo, payload, testCodes, mendelPackages, experimentIds, experimentTokenBytes, addExperiments, experimentTokens);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zze[size];
    }
}
