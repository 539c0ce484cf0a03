// Stand-in for Google Play services' com.google.android.gms.common.Feature: a named, versioned API
// feature, as carried in service requests.
package com.google.android.gms.common;

import android.os.Parcel;
import android.os.Parcelable;

public class Feature implements Parcelable {

    public final String name;
    public final long version;

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the bare name then the version, unlike Play services, whose Feature writes a
     * safe-parcel layout with field ids.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeLong(version);
    }

    public static final Creator<Feature> CREATOR = new Creator<Feature>() {
        @Override
        public Feature createFromParcel(Parcel parcel) {
            return new Feature(parcel.readString(), parcel.readLong());
        }

        @Override
        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };
}
