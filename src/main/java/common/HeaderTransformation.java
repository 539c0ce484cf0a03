package common;

import android.graphics.Bitmap;

import o.FaceParcel;

/**
 * Image transformation (o.FaceParcel) for a page header: the middle band of the picture, twice as
 * wide as high.
 */
public final class HeaderTransformation implements FaceParcel {

    @Override
    public Bitmap transform(Bitmap source) {
        int height = Math.min(source.getHeight(), source.getWidth() / 2);
        if (height <= 0 || height == source.getHeight()) {
            return source;
        }
        Bitmap result = Bitmap.createBitmap(source, 0, (source.getHeight() - height) / 2, source.getWidth(), height);
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "header";
    }
}
