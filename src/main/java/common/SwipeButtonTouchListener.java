/*
 * Adapts LompsaSwipeButton to View.OnTouchListener: it keeps the button it serves and routes every
 * touch event to the button's static handler.
 */
package common;

import android.view.MotionEvent;
import android.view.View;

import fi.op.android.lompsa.widget.LompsaSwipeButton;

/**
 * LompsaSwipeButton's touch handling: hands each event to LompsaSwipeButton.handleTouch.
 */
public final class SwipeButtonTouchListener implements View.OnTouchListener {
    private final LompsaSwipeButton button;

    public SwipeButtonTouchListener(LompsaSwipeButton button) {
        this.button = button;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Under the OnTouchListener contract, true consumes the event, so the view's own
        // onTouchEvent does not run.
        return LompsaSwipeButton.handleTouch(button, event);
    }
}
