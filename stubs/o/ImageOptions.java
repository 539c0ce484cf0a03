package o;

import android.graphics.Bitmap;

/**
 * Stand-in for Picasso's Request (renamed into o/): how a loaded image is sized.
 */
public final class ImageOptions {

    private ImageOptions() {
    }

    /** The target size and how the image is fitted to it. */
    public static final class Builder {
        int targetWidth;
        int targetHeight;
        public boolean centerCrop;
        public boolean centerInside;
        /** Sized only when larger than the target size. */
        public boolean onlyScaleDown;
        /** The key the loaded image is kept under, instead of its URL; null = the URL. */
        public String cacheKey;

        public Builder resize(int width, int height) {
            if (width < 0 || height < 0) {
                throw new IllegalArgumentException("Width and height must be positive number.");
            }
            this.targetWidth = width;
            this.targetHeight = height;
            return this;
        }

        boolean hasSize() {
            return targetWidth > 0 && targetHeight > 0;
        }

        // The bitmap scaled to the target size: whole inside it (centerInside), cut to fill it
        // (centerCrop), or stretched to it.
        Bitmap scale(Bitmap bitmap) {
            if (onlyScaleDown && bitmap.getWidth() <= targetWidth && bitmap.getHeight() <= targetHeight) {
                return bitmap;
            }
            float scaleX = targetWidth / (float) bitmap.getWidth();
            float scaleY = targetHeight / (float) bitmap.getHeight();
            if (centerInside) {
                float scale = Math.min(scaleX, scaleY);
                return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            if (centerCrop) {
                float scale = Math.max(scaleX, scaleY);
                int width = Math.round(targetWidth / scale);
                int height = Math.round(targetHeight / scale);
                Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                        (bitmap.getHeight() - height) / 2, width, height);
                return Bitmap.createScaledBitmap(cut, targetWidth, targetHeight, true);
            }
            return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
        }
    }
}
