/*
 * Static wrappers around the platform MediaDescription and its Builder that take and return plain
 * Object. Each method casts its argument and delegates a single call, so an argument of the wrong
 * type throws ClassCastException. Building goes through newBuilder, then setters on that same
 * object, then build. Parceling pairs writeToParcel with fromParcel.
 */
package o;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

public class MediaDescriptionHelper {

    /**
     * Every setter here expects the object returned by newBuilder and changes it in place, so
     * setters may run in any order before build.
     */
    public static class BuilderHelper {
        public static Object newBuilder() {
            return new MediaDescription.Builder();
        }

        public static void setMediaId(Object mediaDescription, String str) {
            ((MediaDescription.Builder) mediaDescription).setMediaId(str);
        }

        public static void setTitle(Object mediaDescription, CharSequence charSequence) {
            ((MediaDescription.Builder) mediaDescription).setTitle(charSequence);
        }

        public static void setSubtitle(Object mediaDescription, CharSequence charSequence) {
            ((MediaDescription.Builder) mediaDescription).setSubtitle(charSequence);
        }

        public static void setDescription(Object mediaDescription, CharSequence charSequence) {
            ((MediaDescription.Builder) mediaDescription).setDescription(charSequence);
        }

        public static void setIconBitmap(Object mediaDescription, Bitmap bitmap) {
            ((MediaDescription.Builder) mediaDescription).setIconBitmap(bitmap);
        }

        public static void setIconUri(Object mediaDescription, Uri uri) {
            ((MediaDescription.Builder) mediaDescription).setIconUri(uri);
        }

        public static void setExtras(Object mediaDescription, Bundle bundle) {
            ((MediaDescription.Builder) mediaDescription).setExtras(bundle);
        }

        /**
         * The result is a MediaDescription, which the outer getters and writeToParcel accept.
         */
        public static Object build(Object mediaDescription) {
            return ((MediaDescription.Builder) mediaDescription).build();
        }
    }

    public static String getMediaId(Object mediaDescription) {
        return ((MediaDescription) mediaDescription).getMediaId();
    }

    public static CharSequence getTitle(Object mediaDescription) {
        return ((MediaDescription) mediaDescription).getTitle();
    }

    public static CharSequence getSubtitle(Object mediaDescription) {
        return ((MediaDescription) mediaDescription).getSubtitle();
    }

    public static CharSequence getDescription(Object mediaDescription) {
        return ((MediaDescription) mediaDescription).getDescription();
    }

    public static Bitmap getIconBitmap(Object mediaDescription) {
        return ((MediaDescription) mediaDescription).getIconBitmap();
    }

    public static Uri getIconUri(Object mediaDescription) {
        return ((MediaDescription) mediaDescription).getIconUri();
    }

    public static Bundle getExtras(Object mediaDescription) {
        return ((MediaDescription) mediaDescription).getExtras();
    }

    /**
     * The flags value goes to MediaDescription.writeToParcel unchanged.
     */
    public static void writeToParcel(Object mediaDescription, Parcel parcel, int i) {
        ((MediaDescription) mediaDescription).writeToParcel(parcel, i);
    }

    /**
     * Reads from the parcel's current position, so the reads must follow the same order the writes
     * used.
     */
    public static Object fromParcel(Parcel parcel) {
        return MediaDescription.CREATOR.createFromParcel(parcel);
    }
}
