/*
 * Declares two auto-size text setters and a flag for the running API level.
 */
package o;

import android.os.Build;

public interface AutoSizeTextApi {
    /**
     * True on API 27 or later.
     */
    public static final boolean isAtLeastApi27 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;

    void setAutoSizeTextTypeUniformWithConfiguration(int autoSizeMinTextSize, int autoSizeMaxTextSize, int autoSizeStepGranularity, int unit) throws IllegalArgumentException;

    void setAutoSizeTextTypeWithDefaults(int autoSizeTextType);
}
