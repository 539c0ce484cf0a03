/*
 * Callback for a TouchableItem that reports a changed pair of ints or a touch event.
 */
package o;

import android.view.MotionEvent;

public interface ItemChangeListener<T extends TouchableItem> {
    void onRangeChanged(T t, int i, int i2);

    void onTouch(T t, MotionEvent motionEvent);
}
