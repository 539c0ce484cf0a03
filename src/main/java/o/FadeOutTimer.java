/*
 * Shrinks and fades a ClearIconDrawable over 200 ms in 10 ms ticks by writing its scale and paint
 * alpha. When it finishes, it clears the fading flag and fadeTimer and notifies an optional
 * listener.
 */
package o;

import android.os.CountDownTimer;

public final class FadeOutTimer extends CountDownTimer {
    final ClearIconDrawable drawable;
    final ClearIconDrawable.FadeListener listener;

    public FadeOutTimer(ClearIconDrawable clearIcon, ClearIconDrawable.FadeListener listener) {
        super(200, 10);
        this.drawable = clearIcon;
        this.listener = listener;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Example: with 50 ms left, scale is 0.25 and alpha 63.
        drawable.scale = millisUntilFinished / 200f;
        drawable.paint.setAlpha((int) (255f * drawable.scale));
        drawable.invalidateSelf();
    }

    @Override
    public final void onFinish() {
        drawable.fading = false;
        drawable.scale = 0.0f;
        drawable.paint.setAlpha(0);
        drawable.invalidateSelf();

        if (listener != null) {
            listener.onFinished();
        }
        drawable.fadeTimer = null;
    }
}
