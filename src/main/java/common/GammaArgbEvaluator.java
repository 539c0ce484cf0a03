/*
 * Animator type evaluator that blends two packed ARGB integer colours into an intermediate colour.
 * Callers share a single instance.
 */
package common;

import android.animation.TypeEvaluator;

public final class GammaArgbEvaluator implements TypeEvaluator {
    private static final GammaArgbEvaluator INSTANCE = new GammaArgbEvaluator();

    public static GammaArgbEvaluator getInstance() {
        return INSTANCE;
    }

    // Colour channels are blended in linear space (gamma 2.2), alpha is blended directly
    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        int startColor = ((Integer) startValue).intValue();
        // Each channel is shifted and masked to 0..255, then divided by 255 to fall in 0..1.
        float startAlpha = ((startColor >>> 24) & 255) / 255.0f;
        float startRed = (float) Math.pow(((startColor >> 16) & 255) / 255.0f, 2.2d);
        float startGreen = (float) Math.pow(((startColor >> 8) & 255) / 255.0f, 2.2d);
        float startBlue = (float) Math.pow((startColor & 255) / 255.0f, 2.2d);
        int endColor = ((Integer) endValue).intValue();
        float alpha = startAlpha + (fraction * ((((endColor >>> 24) & 255) / 255.0f) - startAlpha));
        // The blended linear value is raised to 1/2.2 to return to gamma space. For example, black
        // to white at fraction 0.5 gives 0.5 linear, 0.5^0.4545 ≈ 0.73, so each channel comes out
        // as 186 rather than 128.
        float red = (float) Math.pow(startRed + (((float) Math.pow(((endColor >> 16) & 255) / 255.0f, 2.2d)) - startRed) * fraction, 0.45454545454545453d);
        float green = (float) Math.pow(startGreen + (((float) Math.pow(((endColor >> 8) & 255) / 255.0f, 2.2d)) - startGreen) * fraction, 0.45454545454545453d);
        float blue = (float) Math.pow(startBlue + (fraction * (((float) Math.pow((endColor & 255) / 255.0f, 2.2d)) - startBlue)), 0.45454545454545453d);
        // Each channel is rounded back to 0..255 and shifted into its byte, with alpha in the top
        // byte.
        return Math.round(alpha * 255.0f) << 24 | Math.round(red * 255.0f) << 16 | (Math.round(green * 255.0f) << 8) | Math.round(blue * 255.0f);
    }
}
