/*
 * Classifies Android Uris by scheme, authority or string prefix. It also converts them to a
 * java.net.URL, to a local file path, or from a resource id to a res-scheme Uri. Most predicates
 * treat a null Uri as not matching, while isMediaStoreUri requires a non-null one. getFilePath
 * reads the data column for content Uris and the path for file Uris.
 */
package o;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import java.net.MalformedURLException;
import java.net.URL;

public final class UriUtils {
    /**
     * Path prefix under the contacts authority whose content Uris isContactsPhotoUri rejects.
     */
    private static final Uri DISPLAY_PHOTO_URI =
            Uri.withAppendedPath(ContactsContract.AUTHORITY_URI, "display_photo");

    public static URL toUrl(Uri uri) {
        if (uri == null) {
            return null;
        } else {
            try {
                return new URL(uri.toString());
            } catch (MalformedURLException e) {
                // Uris whose scheme java.net.URL has no handler for fail here and are rethrown
                // unchecked.
                throw new RuntimeException(e);
            }
        }
    }

    public static boolean isHttpUri(Uri uri) {
        final String scheme = uri == null ? null : uri.getScheme();
        // The comparison is exact and case-sensitive, so "HTTP" does not match, and a null Uri or
        // missing scheme gives false.
        return "https".equals(scheme) || "http".equals(scheme);
    }

    public static boolean isFileUri(Uri uri) {
        final String scheme = uri == null ? null : uri.getScheme();
        return "file".equals(scheme);
    }

    public static boolean isContentUri(Uri uri) {
        final String scheme = uri == null ? null : uri.getScheme();
        return "content".equals(scheme);
    }

    public static boolean isContactsPhotoUri(Uri uri) {
        final String scheme = uri == null ? null : uri.getScheme();
        if(ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            final String authority = uri.getAuthority();
            return ContactsContract.AUTHORITY.equals(authority) && !uri.getPath().startsWith(DISPLAY_PHOTO_URI.getPath());
        } else {
            return false;
        }
    }

    public static boolean isMediaStoreUri(Uri uri) {
        final String uriString = uri.toString();
        return uriString.startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()) || uriString.startsWith(MediaStore.Images.Media.INTERNAL_CONTENT_URI.toString());
    }

    public static boolean isAssetUri(Uri uri) {
        final String scheme = uri == null ? null : uri.getScheme();
        return "asset".equals(scheme);
    }

    public static boolean isResourceUri(Uri uri) {
        final String scheme = uri == null ? null : uri.getScheme();
        return "res".equals(scheme);
    }

    public static boolean isAndroidResourceUri(Uri uri) {
        final String scheme = uri == null ? null : uri.getScheme();
        return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme);
    }

    public static boolean isDataUri(Uri uri) {
        final String scheme = uri == null ? null : uri.getScheme();
        return "data".equals(scheme);
    }

    public static String getFilePath(ContentResolver contentResolver, Uri uri) {
        final String scheme = uri == null ? null : uri.getScheme();
        String filePath = null;

        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = null;

            try {
                // Every content Uri is queried with all columns, and only the first row's _data
                // column is read. Providers without that column, or with no rows, leave the result
                // null.
                cursor = contentResolver.query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    final int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index != -1) {
                        filePath = cursor.getString(index);
                    }
                }
            } finally {
                // The cursor is closed even if the query or the read throws.
                if (cursor != null) {
                    cursor.close();
                }
            }

        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            // File Uris return their path unchanged, and every other scheme returns null.
            filePath = uri.getPath();
        }
        return filePath;
    }

    public static Uri fromResourceId(int resId) {
        // Produces a res-scheme Uri whose path is the decimal id, which isResourceUri recognizes.
        return new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(resId))
                .build();
    }
}
