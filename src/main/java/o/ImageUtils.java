/*
 * Android image and drawable helpers: re-encoding a bitmap until it fits a size limit, quoting
 * strings with percent escapes, reading an image's EXIF rotation from a file path or a content
 * URI, and tinting drawables with an API-level-dependent color filter. getRotationDegrees goes
 * through loadExif only for content URIs.
 */
package o;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils {
    // Lowers the quality in steps of 10 until the encoded size is at most 500000 bytes.
    public static byte[] compressToLimit(Bitmap bitmap, Bitmap.CompressFormat compressFormat) {
        // The first check uses the uncompressed byte count. If that is already at most 500000, the
        // loop never runs and null is returned. Otherwise quality goes 100, 90, ..., 0, giving at
        // most 11 encodes; if even quality 0 is too large, that last encoding is returned.
        float f = bitmap.getByteCount();
        byte[] byArray = null;
        int n = 100;
        for (; f > 500000.0f && n >= 0; f = byArray.length, n -= 10) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(compressFormat, n, byteArrayOutputStream);
            byArray = byteArrayOutputStream.toByteArray();
        }
        return byArray;
    }

    public static StringBuilder appendEscaped(StringBuilder stringBuilder, String string) {
        // The string is wrapped in double quotes, with newline, carriage return and quote
        // percent-escaped: a"b becomes "a%22b".
        stringBuilder.append('\"');
        int n = string.length();
        int n2 = 0;
        while (n2 < n) {
            char c;
            switch (c = string.charAt(n2)) {
                case '\n': {
                    stringBuilder.append("%0A");
                    break;
                }
                case '\r': {
                    stringBuilder.append("%0D");
                    break;
                }
                case '\"': {
                    stringBuilder.append("%22");
                    break;
                }
                default: {
                    stringBuilder.append(c);
                }
            }
            ++n2;
        }
        stringBuilder.append('\"');
        return stringBuilder;
    }

    public static int getRotationDegrees(Context context, String string) {
        try {
            int n;
            ExifInterface exif = string.startsWith("content://") ? ImageUtils.loadExif(context, string) : new ExifInterface(string);
            // A null Exif, an attribute of 0, any unlisted value, or any exception all yield 0
            // degrees.
            if (exif != null && (n = exif.getAttributeInt("Orientation", 0)) != 0) {
                // The standard EXIF orientation codes 6, 3 and 8 map to 90, 180 and 270 degrees.
                switch (n) {
                    case 6: {
                        return 90;
                    }
                    case 3: {
                        return 180;
                    }
                    case 8: {
                        return 270;
                    }
                }
            }
        } catch (Exception exception) {
        }
        return 0;
    }

    private static ExifInterface loadExif(Context context, String string) {
        Uri uri = Uri.parse(string);
        ExifInterface exif = null;
        InputStream inputStream = null;
        try {
            if (string.startsWith("content://")) {
                inputStream = context.getContentResolver().openInputStream(uri);
                // If this constructor fails, exif stays null and the caller gets 0 degrees.
                exif = new ExifInterface(inputStream);
            } else {
                exif = new ExifInterface(string);
            }
        }
        catch (IOException iOException) {
            // a read failure yields whatever was loaded so far
        }
        finally {
            // The stream is closed in finally, so it is released whether or not parsing succeeded.
            if (inputStream != null) {
                try {
                    inputStream.close();
                }
                catch (IOException iOException) {}
            }
        }
        return exif;
    }

    public static void applyTint(Context context, Drawable drawable, int n) {
        // A positive n is taken as a color resource id and resolved; if the lookup throws, a fixed
        // fallback color resource is used. A zero or negative n is used directly as an ARGB color;
        // opaque colors are negative ints.
        if (n > 0) {
            try {
                n = androidx.core.content.ContextCompat.getColor(context, n);
            }
            catch (Exception exception) {
                n = androidx.core.content.ContextCompat.getColor(context, 2131099949);
            }
        }
        // Android Q and later use BlendModeColorFilter; earlier versions use the PorterDuff
        // overload. Both apply SRC_ATOP.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BlendModeColorFilter blendModeColorFilter = new BlendModeColorFilter(n, BlendMode.SRC_ATOP);
            drawable.setColorFilter(blendModeColorFilter);
        } else {
            drawable.setColorFilter(n, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * The drawable shown while the image at the address loads (profile and payment images).
     */
    public static int placeholderFor(Context context, String url) {
        // Neither argument is read; every call returns the same drawable.
        return fi.op.android.lompsa.R.drawable.image_placeholder;
    }
}
