package common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

import fi.op.android.lompsa.app.Pivo;

/**
 * Decodes the image at a content or file URI; null when it can't be read.
 */
public final class BitmapLoader {

    public static Bitmap load(Uri uri) {
        try (InputStream in = Pivo.getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
