/*
 * Tests whether a touch event comes from a given input source.
 */
package o;

import android.view.MotionEvent;

public final class MotionEventSources {
    /**
     * True only when every bit of i is set in the event's source mask; i of 0 always gives true.
     */
    public static boolean hasSource(MotionEvent event, int i) {
        return (event.getSource() & i) == i;
    }
}
