/*
 * Resolves a single theme attribute to a ColorStateList from the context's theme.
 */
package common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;

public final class ThemeColors {
  public static ColorStateList resolveColorStateList(Context context, int attr) {
    Resources.Theme theme = context.getTheme();
    TypedArray typedArray = null;
    try {
      typedArray = theme.obtainStyledAttributes(new int[] { attr });
      return typedArray.getColorStateList(0);
    } finally {
      // Recycling in finally runs even when the lookup throws, and the null check covers
      // obtainStyledAttributes itself failing.
      if (typedArray != null)
        typedArray.recycle(); 
    } 
  }
}
