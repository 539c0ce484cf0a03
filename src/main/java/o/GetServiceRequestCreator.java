/*
 * Turns a Parcel into a GetServiceRequest and back using the SafeParcelable tagged-field layout:
 * createFromParcel walks id-tagged fields until the object's end offset, and writeToParcel emits
 * the same ids inside an object header. Reader and writer must keep each id's type in step,
 * because the reader matches fields only by id, never by position. Neither method uses the nested
 * Listener interface.
 */
package o;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GetServiceRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader reads the object header and returns the parcel position where this
        // object ends; every field read below must stay before that position.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Local names carry the SafeParcelable field id they are read from.
        int int1 = 0;
        // Each local starts at the value GetServiceRequest receives when its id never appears; a
        // parcel holding only ids 1 to 3 yields null strings, binder, arrays, bundle and account,
        // false flags and 0 for id 13.
        int int2 = 0;
        int int3 = 0;
        boolean flag12 = false;
        int int13 = 0;
        boolean flag14 = false;
        String string4 = null;
        IBinder binder = null;
        com.google.android.gms.common.api.Scope[] scopes = null;
        Bundle bundle = null;
        Account account = null;
        Feature[] features10 = null;
        Feature[] features11 = null;
        String string15 = null;
        // Fields may arrive in any order, and each header carries an id and a size, so the loop
        // dispatches on the id and repeats until the position reaches end.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    int1 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    int2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    int3 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    string4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 6:
                    scopes = SafeParcelReader.createTypedArray(parcel, header, com.google.android.gms.common.api.Scope.CREATOR);
                    break;
                case 7:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 8:
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                // No case handles id 9, so a field with that id falls to the default branch and is
                // skipped.
                case 10:
                    features10 = SafeParcelReader.createTypedArray(parcel, header, com.google.android.gms.common.Feature.CREATOR);
                    break;
                case 11:
                    features11 = SafeParcelReader.createTypedArray(parcel, header, com.google.android.gms.common.Feature.CREATOR);
                    break;
                case 12:
                    flag12 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 13:
                    int13 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 14:
                    flag14 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 15:
                    string15 = SafeParcelReader.createString(parcel, header);
                    break;
                // Unknown ids are skipped by their recorded size rather than rejected, so a parcel
                // carrying extra fields still decodes.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // A field whose size runs past the object boundary leaves the position beyond end, and
        // ensureAtEnd then throws instead of returning a partly read request.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GetServiceRequest(int1, int2, int3, string4, binder, scopes, bundle, account, features10, features11, flag12, int13, flag14, string15);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetServiceRequest[size];
    }

    /**
     * Writes the same ids the reader's cases expect; flags is forwarded to the scopes, account and
     * feature arrays so the nested parcelables write with the caller's flags.
     */
    public static void writeToParcel(GetServiceRequest getServiceRequest, Parcel parcel, int flags) {
        // start must be handed to finishObjectHeader after the last field, so that the size
        // recorded in the header covers ids 1 to 15 and the reader's end lands just after them.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, getServiceRequest.version);
        ParcelWriter.writeInt(parcel, 2, getServiceRequest.serviceId);
        ParcelWriter.writeInt(parcel, 3, getServiceRequest.clientLibraryVersion);
        ParcelWriter.writeString(parcel, 4, getServiceRequest.callingPackage, false);
        ParcelWriter.writeIBinder(parcel, 5, getServiceRequest.accountAccessorBinder, false);
        ParcelWriter.writeTypedArray(parcel, 6, getServiceRequest.scopes, flags, false);
        ParcelWriter.writeBundle(parcel, 7, getServiceRequest.extraArgs, false);
        ParcelWriter.writeParcelable(parcel, 8, getServiceRequest.clientRequestedAccount, flags, false);
        ParcelWriter.writeTypedArray(parcel, 10, getServiceRequest.defaultFeatures, flags, false);
        ParcelWriter.writeTypedArray(parcel, 11, getServiceRequest.apiFeatures, flags, false);
        ParcelWriter.writeBoolean(parcel, 12, getServiceRequest.supportsConnectionInfo);
        ParcelWriter.writeInt(parcel, 13, getServiceRequest.methodInvocationId);
        ParcelWriter.writeBoolean(parcel, 14, getServiceRequest.requestingTelemetryConfiguration);
        ParcelWriter.writeString(parcel, 15, getServiceRequest.getAttributionTag(), false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    // A callback that the other version names o.Callback, nested here.
    public interface Listener {
        /**
         * Carries no value; implementations react only to being called.
         */
        void onResult();
    }
}
