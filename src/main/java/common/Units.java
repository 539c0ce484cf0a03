package common;

import android.util.TypedValue;

import fi.op.android.lompsa.app.Pivo;

/**
 * Unit conversions for sizes set in code.
 */
public final class Units {
    private Units() {
    }

    /** The size in pixels of sp scaled points (text sizes), at the display's density and font scale. */
    public static float sp(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Pivo.getAppContext().getResources().getDisplayMetrics());
    }
}
