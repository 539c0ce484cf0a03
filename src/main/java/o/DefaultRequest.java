/*
 * Holds shared constants: boxed Integer and Float values, five PointF objects, a PlaceholderUser,
 * a ColorFilter, an empty Integer array, the default Typeface and a one-pixel bitmap. As interface
 * fields they are all implicitly public static final and are created once, when the interface is
 * first initialized.
 */
package o;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.Typeface;

public interface DefaultRequest {
    public static final Integer INT_1 = 1;
    public static final Integer INT_2 = 2;
    public static final Integer INT_3 = 3;
    public static final Integer INT_4 = 4;
    public static final Integer INT_5 = 5;
    /**
     * Each PointF is its own mutable object starting at (0, 0); final fixes only the reference, so
     * any write to its x or y is seen by every user of the constant.
     */
    public static final PointF POINT_A = new PointF();
    public static final PointF POINT_B = new PointF();
    public static final Float FLOAT_15 = 15.0f;
    public static final Float FLOAT_16 = 16.0f;
    public static final Float FLOAT_17 = 17.0f;
    public static final PointF POINT_C = new PointF();
    public static final PointF POINT_D = new PointF();
    public static final Float FLOAT_0 = 0.0f;
    public static final PointF POINT_E = new PointF();
    public static final PlaceholderUser PLACEHOLDER_USER = new PlaceholderUser();
    public static final Float FLOAT_1 = 1.0f;
    /**
     * Both aliases hold the very same Float object as FLOAT_0, so even == comparisons among the
     * three are true; FLOAT_15_ALIAS to FLOAT_17_ALIAS work the same way.
     */
    public static final Float FLOAT_0_ALIAS = FLOAT_0;
    public static final Float FLOAT_0_ALIAS_B = FLOAT_0_ALIAS;
    public static final Float FLOAT_2 = 2.0f;
    public static final Float FLOAT_3 = 3.0f;
    public static final Float FLOAT_4 = 4.0f;
    public static final Float FLOAT_5 = 5.0f;
    public static final Float FLOAT_6 = 6.0f;
    public static final Float FLOAT_7 = 7.0f;
    public static final Float FLOAT_8 = 8.0f;
    public static final Float FLOAT_9 = 9.0f;
    public static final Float FLOAT_10 = 10.0f;
    public static final Float FLOAT_11 = 11.0f;
    public static final Float FLOAT_12 = 12.0f;
    public static final Float FLOAT_12_1 = 12.1f;
    public static final Float FLOAT_13 = 13.0f;
    public static final Float FLOAT_14 = 14.0f;
    public static final Float FLOAT_15_ALIAS = FLOAT_15;
    public static final Float FLOAT_16_ALIAS = FLOAT_16;
    public static final Float FLOAT_17_ALIAS = FLOAT_17;
    public static final Float FLOAT_18 = 18.0f;
    public static final ColorFilter COLOR_FILTER = new ColorFilter();
    public static final Integer[] INTEGER_ARRAY = new Integer[0];
    public static final Typeface TYPEFACE = Typeface.DEFAULT;
    public static final Bitmap BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
}
