/*
 * Draws a bitmap that is scaled once to the width of its bounds, and animates it by scaling the
 * canvas about the bounds' centre and changing the paint alpha. fadeOut grows it from nothing to
 * full size over 200 ms. FadeOutTimer shrinks it again through the shared scale, paint, fading and
 * fadeTimer fields. fadeOut cancels any timer held in fadeTimer before starting its own.
 */
package o;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;

import util.BitmapHelper;

/** A {@link BitmapDrawable} that fades out and in. */
public final class ClearIconDrawable extends BitmapDrawable {
    /**
     * Built on the first setBounds call and never rebuilt, so later bound changes keep the first
     * size; draw does nothing until it exists.
     */
    private Bitmap scaledBitmap;
    public CountDownTimer fadeTimer;
    /**
     * Canvas scale factor: 1 is full size and 0 is invisible.
     */
    float scale = 1.0f;
    private int resId;
    public boolean fading = false;
    private Resources resources;
    Paint paint = getPaint();

    public ClearIconDrawable(Resources resources, int resId) {
        super(resources);
        this.resources = resources;
        this.resId = resId;
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        createScaledBitmap();
    }

    @Override
    public final void setBounds(Rect bounds) {
        super.setBounds(bounds);

        createScaledBitmap();
    }

    /**
     * Scale and cache the bitmap related to the size of the bounds.
     */
    private void createScaledBitmap() {
        // Scale bitmap if necessary, according to the bounds
        if (scaledBitmap == null) {

            // Only the width is used, so the cached bitmap is square even when the bounds are not.
            int size = getBounds().width();
            Bitmap originalBitmap =
                    BitmapHelper.loadBitmap(this.resources, this.resId, "edit_clear_drawable");
            scaledBitmap = BitmapHelper.scaleBitmap(originalBitmap, size, size,
                    "edit_clear_drawable_scaled");
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (scaledBitmap != null) {
            // Saving and restoring keeps the scaling from affecting anything drawn on this canvas
            // later.
            canvas.save();
            canvas.scale(scale, scale, getBounds().centerX(), getBounds().centerY());
            // Drawn at the canvas origin, with the scale about the bounds' centre applied on top.
            canvas.drawBitmap(scaledBitmap, 0, 0, paint);
            canvas.restore();
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        // Translucent because the alpha is changed during fades.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Fades the Drawable in from invisible to fully visible, growing it from its centre.
     */
    public final void fadeOut() {
        if (fadeTimer != null) {
            fadeTimer.cancel();
            this.fadeTimer = null;
        }

        scale = 0.0f;

        fadeTimer = new CountDownTimer(200, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: with 150 ms left, scale = 1 - 150/200 = 0.25 and alpha = 63.
                scale = 1 - (millisUntilFinished / 200f);
                paint.setAlpha((int) (255f * scale));
                invalidateSelf();
            }

            @Override
            public void onFinish() {
                // The last tick may not reach 1, so the end state is set explicitly.
                scale = 1f;
                paint.setAlpha(255);
                invalidateSelf();
            }
        }.start();
    }

    /**
     * Called by FadeOutTimer once its fade-out has finished.
     */
    public interface FadeListener {
        void onFinished();
    }
}
