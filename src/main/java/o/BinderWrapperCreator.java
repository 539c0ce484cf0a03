/*
 * Parcelable creator that rebuilds BinderWrapper objects by handing the Parcel, with null as the
 * second argument, to the BinderWrapper constructor, and allocates typed arrays of them.
 */
package o;

import android.os.Parcel;
import android.os.Parcelable;

public final class BinderWrapperCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new com.google.android.gms.common.internal.BinderWrapper(parcel, null);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new com.google.android.gms.common.internal.BinderWrapper[i];
    }
}
