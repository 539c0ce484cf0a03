/*
 * Callback pair notified when a drawable becomes ready and when it is cleared.
 */
package o;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onDrawableReady(Drawable drawable);

    void onDrawableCleared(Drawable drawable);
}
