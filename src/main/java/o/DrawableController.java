/*
 * Extends UiController with calls to assign a drawable, run it with start, stop and reset, and set
 * its progress.
 */
package o;

import android.graphics.drawable.Drawable;

public interface DrawableController extends UiController {
    void setDrawable(Drawable drawable);

    void start();

    void stop();

    void setProgress(float f, boolean z);

    void reset();

    void setDrawable(Drawable drawable, float f, boolean z);
}
