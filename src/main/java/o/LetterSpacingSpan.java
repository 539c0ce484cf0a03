/*
 * Span that applies one fixed letter spacing to text, setting it on the paint both when text is
 * measured and when it is drawn so layout widths match what is painted.
 */
package o;

import android.annotation.TargetApi;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

@TargetApi(21)
public final class LetterSpacingSpan extends MetricAffectingSpan implements onSensorChanged {
    private final float letterSpacing;

    public LetterSpacingSpan(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        float f = this.letterSpacing;
        // NaN leaves the paint's existing spacing untouched.
        if (!Float.isNaN(f)) {
            textPaint.setLetterSpacing(f);
        }
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        float f = this.letterSpacing;
        if (!Float.isNaN(f)) {
            textPaint.setLetterSpacing(f);
        }
    }
}
