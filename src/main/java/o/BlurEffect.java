/*
 * Blurs a bitmap in place with the native iterative box blur, always using three passes and the
 * radius given at construction. It also builds a cache key that identifies those two settings.
 */
package o;

import android.graphics.Bitmap;

import java.util.Locale;

public final class BlurEffect extends BitmapEffect
{
    private final int passes;
    private final int radius;
    private UserRequestKey cacheKey;
    
    @Override
    public final void apply(final Bitmap bitmap) {
        com.facebook.imagepipeline.nativecode.NativeBlurFilter.iterativeBoxBlur(bitmap, this.passes, this.radius);
    }
    
    @Override
    public final UserRequestKey getCacheKey() {
        if (this.cacheKey == null) {
            // Built lazily and kept for later calls; a null Locale applies no localization to the
            // digits, so radius 4 gives the key i3r4.
            this.cacheKey = new SimpleCacheKey(String.format((Locale)null, "i%dr%d", this.passes, this.radius));
        }
        return this.cacheKey;
    }
    
    private BlurEffect(final int radius, final byte b) {
        if (radius <= 0) {
            throw new IllegalArgumentException();
        }
        this.passes = 3;
        this.radius = radius;
    }
    
    public BlurEffect(final int n) {
        this(n, (byte)0);
    }
}
