package common;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch, so a page's content under it gets none [= TouchListeners.CONSUME_ALL,
 * TouchListeners.CONSUME].
 */
public final class TouchBlocker implements View.OnTouchListener {
    public static final TouchBlocker INSTANCE = new TouchBlocker();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
