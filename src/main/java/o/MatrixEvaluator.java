/*
 * Animator evaluator that blends two Matrix values entry by entry. It reuses two scratch arrays
 * and one result Matrix across calls.
 */
package o;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator {
    private final float[] startValues;
    private final float[] endValues;
    /**
     * The same Matrix is returned on every call and is overwritten by the next one.
     */
    private final Matrix result;

    public MatrixEvaluator() {
        this.startValues = new float[9];
        this.endValues = new float[9];
        this.result = new Matrix();
    }

    // Linearly interpolates each of the nine matrix entries.
    public Matrix evaluate(final float fraction, final Matrix startMatrix, final Matrix endMatrix) {
        startMatrix.getValues(this.startValues);
        endMatrix.getValues(this.endValues);
        for (int i = 0; i < 9; ++i) {
            final float[] endValues = this.endValues;
            // The end array first holds end minus start and is then overwritten in place. For
            // example, start 2, end 6 and fraction 0.25 give a difference of 4, then 2 + 4 * 0.25
            // = 3.
            endValues[i] = endValues[i] - this.startValues[i];
            this.endValues[i] = this.startValues[i] + this.endValues[i] * fraction;
        }
        this.result.setValues(this.endValues);
        return this.result;
    }

    @Override
    public Object evaluate(final float fraction, final Object startValue, final Object endValue) {
        // This is the untyped entry point used by the animation framework, so both values must be
        // Matrix or the cast throws.
        return this.evaluate(fraction, (Matrix) startValue, (Matrix) endValue);
    }
}
