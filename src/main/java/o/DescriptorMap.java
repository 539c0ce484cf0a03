/*
 * Server-side Binder dispatch for the IMeasurementService descriptor: an incoming transaction code
 * selects an overload, its arguments are read from the request Parcel, and any result is written
 * to the reply. The dispatch itself does no work beyond decoding arguments and encoding results.
 */
package o;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzn;

import java.util.List;

public abstract class DescriptorMap extends getCookie implements beginInit {
    public DescriptorMap() {
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final boolean RemoteActionCompatParcelizer(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Arguments are read in exactly the order the caller wrote them, since a Parcel is read
        // sequentially; reordering the reads in any case would shift every later value. For
        // example code 14 reads two strings, then a value via extractHeaders.readValue, then a
        // zzn.
        switch (i) {
            case 1:
                RemoteActionCompatParcelizer(extractHeaders.read(parcel, com.google.android.gms.measurement.internal.zzaq.CREATOR), extractHeaders.read(parcel, zzn.CREATOR));
                // writeNoException must precede any result so the caller's reply parsing, which
                // checks for an exception header first, stays aligned.
                parcel2.writeNoException();
                return true;
            case 2:
                IconCompatParcelizer(extractHeaders.read(parcel, com.google.android.gms.measurement.internal.zzku.CREATOR), extractHeaders.read(parcel, zzn.CREATOR));
                parcel2.writeNoException();
                return true;
            // Codes 3 and 8 share the default branch: returning false reports the code as
            // unhandled, and nothing is written to the reply.
            case 3:
            case 8:
            default:
                return false;
            case 4:
                RemoteActionCompatParcelizer(extractHeaders.read(parcel, zzn.CREATOR));
                parcel2.writeNoException();
                return true;
            case 5:
                RemoteActionCompatParcelizer(extractHeaders.read(parcel, com.google.android.gms.measurement.internal.zzaq.CREATOR), parcel.readString(), parcel.readString());
                parcel2.writeNoException();
                return true;
            case 6:
                read(extractHeaders.read(parcel, zzn.CREATOR));
                parcel2.writeNoException();
                return true;
            case 7: {
                List list = queryList(extractHeaders.read(parcel, zzn.CREATOR), extractHeaders.readValue(parcel));
                parcel2.writeNoException();
                // writeTypedList writes a count and then each element, so the caller must read the
                // list back with the matching creator.
                parcel2.writeTypedList(list);
                return true;
            }
            case 9: {
                byte[] bytes = read(extractHeaders.read(parcel, com.google.android.gms.measurement.internal.zzaq.CREATOR), parcel.readString());
                parcel2.writeNoException();
                // writeByteArray writes a length prefix, -1 for a null array, before the bytes.
                parcel2.writeByteArray(bytes);
                return true;
            }
            case 10:
                // Code 10 takes no parcelable: a long followed by three strings, read left to
                // right as the arguments appear.
                read(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString());
                parcel2.writeNoException();
                return true;
            case 11: {
                String result = IconCompatParcelizer(extractHeaders.read(parcel, zzn.CREATOR));
                parcel2.writeNoException();
                parcel2.writeString(result);
                return true;
            }
            case 12:
                read(extractHeaders.read(parcel, com.google.android.gms.measurement.internal.zzz.CREATOR), extractHeaders.read(parcel, zzn.CREATOR));
                parcel2.writeNoException();
                return true;
            case 13:
                IconCompatParcelizer(extractHeaders.read(parcel, com.google.android.gms.measurement.internal.zzz.CREATOR));
                parcel2.writeNoException();
                return true;
            case 14: {
                List list = read(parcel.readString(), parcel.readString(), extractHeaders.readValue(parcel), extractHeaders.read(parcel, zzn.CREATOR));
                parcel2.writeNoException();
                parcel2.writeTypedList(list);
                return true;
            }
            case 15: {
                List list = RemoteActionCompatParcelizer(parcel.readString(), parcel.readString(), parcel.readString(), extractHeaders.readValue(parcel));
                parcel2.writeNoException();
                parcel2.writeTypedList(list);
                return true;
            }
            case 16: {
                List list = RemoteActionCompatParcelizer(parcel.readString(), parcel.readString(), extractHeaders.read(parcel, zzn.CREATOR));
                parcel2.writeNoException();
                parcel2.writeTypedList(list);
                return true;
            }
            case 17: {
                List list = IconCompatParcelizer(parcel.readString(), parcel.readString(), parcel.readString());
                parcel2.writeNoException();
                parcel2.writeTypedList(list);
                return true;
            }
            case 18:
                process(extractHeaders.read(parcel, zzn.CREATOR));
                parcel2.writeNoException();
                return true;
            case 19:
                // Here the Bundle is read with Bundle.CREATOR before the zzn, matching the
                // argument order.
                read(extractHeaders.read(parcel, Bundle.CREATOR), extractHeaders.read(parcel, zzn.CREATOR));
                parcel2.writeNoException();
                return true;
            case 20:
                // Code 20 is the last handled; any higher code falls to default and returns false.
                write(extractHeaders.read(parcel, zzn.CREATOR));
                parcel2.writeNoException();
                return true;
        }
    }
}
