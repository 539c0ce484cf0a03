/*
 * Rebuilds a Barcode.UrlBookmark from a parcel in SafeParcelable format. It reads the object
 * header to find where the object ends, then walks the fields up to that point, keeping the title
 * and url and skipping every other field.
 */
package o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.vision.barcode.Barcode;

public final class UrlBookmarkCreator implements Parcelable.Creator<Barcode.UrlBookmark> {
    @Override
    public final Barcode.UrlBookmark[] newArray(int i) {
        return new Barcode.UrlBookmark[i];
    }

    @Override
    public final Barcode.UrlBookmark createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String title = null;
        String url = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Field id 2 is the title and 3 is the url; any field that never appears leaves its
            // value null.
            if (fieldId == 2) {
                title = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 3) {
                url = SafeParcelReader.createString(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if the read position does not match the end taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Barcode.UrlBookmark(title, url);
    }
}
