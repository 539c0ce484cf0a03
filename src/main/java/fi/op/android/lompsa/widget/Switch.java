/*
 * Draws and runs a two-state toggle made of a track bitmap and a dot bitmap, where the track to
 * the left of the dot's center is drawn again through a tint filter. The dot's left edge is kept
 * in position, from 0 for OFF to travelRange for ON, and a drag draws it at dragOffset instead. A
 * tap flips the state and starts a 250 ms SwitchAnimator that slides the dot while touches are
 * handed to the superclass. A drag snaps to one end on release, and both cases store the state as
 * the view's tag and notify the listener. The bitmaps are recycled on detach and decoded again on
 * attach.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import fi.op.android.lompsa.R;

public final class Switch extends View {

    public enum State {
        ON,
        OFF
    }

    public interface OnStateChangeListener {
        void onStateChanged(State state);
    }

    /**
     * Runs for 250 ms, ticking about every 20 ms, and reads the outer state on each tick, so a
     * state change during a run turns the dot toward the new end.
     */
    final class SwitchAnimator extends CountDownTimer {

        public SwitchAnimator() {
            super(250, 20);
        }

        // Moves the dot linearly toward the end position of the current state.
        @Override
        public final void onTick(long MillisUntilFinished) {
            if (state == State.ON) {
                // Worked example: with travelRange 30 and 100 ms left, the dot is at 30 - 30 / 250
                // * 100 = 18, moving from 0 toward 30 as time runs out.
                position = travelRange - travelRange / 250.0F * MillisUntilFinished;
            } else {
                position = travelRange / 250.0F * MillisUntilFinished;
            }
            invalidate();
        }

        @Override
        public final void onFinish() {
            // Clearing the field re-enables touch handling in onTouchEvent and lets a later toggle
            // start a new animation.
            animator = null;
            if (state == State.ON) {
                position = travelRange;
            } else {
                position = 0;
            }
            invalidate();
        }
    }

    /**
     * Changing this field directly skips the position update, the tag and the listener, which
     * setState and the touch handler perform.
     */
    public State state = State.OFF;

    private int tintColor;
    /**
     * Left edge of the dot in view pixels, from 0 (OFF) to travelRange (ON).
     */
    private float position;
    /**
     * Left edge of the dot while dragging, clamped to the same range as position.
     */
    private float dragOffset = -1;

    private boolean touchDown;
    private float touchStartX;
    private boolean dragging;

    private Bitmap backgroundBitmap;
    private int backgroundWidth;
    private int backgroundHeight;

    private Bitmap dotBitmap;
    private int dotWidth;
    private int height;

    private int travelRange;
    private int padding;

    private OnStateChangeListener listener;

    private Paint paint;
    private SwitchAnimator animator;

    public Switch(Context context) {
        super(context);
        init(context, null);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public Switch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The tint is read only when attributes are given, so a switch built in code keeps a tint of 0
     * until setTintColor is called.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray typedArray
                    = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Switch, 0, 0);
            try {
                tintColor = typedArray.getColor(
                        0,
                        getResources().getColor(
                                2131099674,
                                null));
            } finally {
                typedArray.recycle();
            }
        }

        paint = new Paint();
        paint.setColorFilter(
                new PorterDuffColorFilter(
                        tintColor,
                        PorterDuff.Mode.MULTIPLY));

        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.switch_bg);
        dotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.switch_dot);

        if (backgroundBitmap != null) {
            backgroundWidth = backgroundBitmap.getWidth();
            backgroundHeight = backgroundBitmap.getHeight();
        }
        if (dotBitmap != null) {
            dotWidth = dotBitmap.getWidth();
            height = dotBitmap.getHeight();
        }

        // Worked example: a dot 40 px wide and 40 px tall over a track 60 px wide and 30 px tall
        // gives padding 5 and travelRange (60 - 40) + 10 = 30. The dot's right edge then stops at
        // 70, the measured width.
        int diff = height - backgroundHeight;
        padding = diff / 2;
        travelRange = (backgroundWidth - dotWidth) + padding * 2;
    }

    /**
     * Jumps to the end position without animating. It updates the tag but does not call the
     * listener.
     */
    public final void setState(State state) {
        if (this.state != state) {
            this.state = state;
            setTag(this.state);
            if (this.state == State.ON) {
                position = travelRange;
            } else {
                position = 0;
            }
            invalidate();
        }
    }

    /**
     * Moves to the new state by animation without updating the tag or calling the listener. When
     * no animation is running, a new one starts even if the state is unchanged, and it replays the
     * slide into the current state.
     */
    public final void setStateAnimated(State state) {
        if (this.state != state) {
            this.state = state;
            if (this.state == State.ON) {
                // This end position is overwritten by the animator's first tick, which counts from
                // the opposite end.
                position = travelRange;
            } else {
                position = 0;
            }
        }
        if (animator == null) {
            animator = new SwitchAnimator();
            animator.start();
        }
    }

    public final void setListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public final void setTintColor(int color) {
        tintColor = color;
        paint.setColorFilter(
                new PorterDuffColorFilter(
                        tintColor,
                        PorterDuff.Mode.MULTIPLY));
        invalidate();
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (backgroundBitmap == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        if (wMode == MeasureSpec.EXACTLY) {
            width = wSize;
        } else if (wMode == MeasureSpec.AT_MOST) {
            // The preferred width is the track plus padding on both sides; the preferred height is
            // the dot's height.
            width = Math.min(backgroundWidth + padding * 2, wSize);
        } else {
            width = backgroundWidth + padding * 2;
        }

        if (hMode == MeasureSpec.EXACTLY) {
            height = hSize;
        } else if (hMode == MeasureSpec.AT_MOST) {
            height = Math.min(this.height, hSize);
        } else {
            height = this.height;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        if (backgroundBitmap == null || dotBitmap == null) {
            return;
        }

        // The untinted track comes first as the base, and its vertical offset (height -
        // backgroundHeight) / 2 equals padding. Here height is the dot's height, not the measured
        // height.
        canvas.drawBitmap(
                backgroundBitmap,
                padding,
                (height - backgroundHeight) / 2,
                null
        );

        if (dragging) {
            canvas.save();
            // Only the track from the left edge up to the dot's center gets the tinted copy, so
            // the colored part grows as the dot moves right.
            canvas.clipRect(0, 0, dragOffset + dotWidth / 2, height);
            canvas.drawBitmap(
                    backgroundBitmap,
                    padding,
                    (height - backgroundHeight) / 2,
                    paint
            );
            canvas.restore();

            canvas.drawBitmap(
                    dotBitmap,
                    dragOffset,
                    0,
                    null
            );
        } else {
            canvas.save();
            canvas.clipRect(0, 0, position + dotWidth / 2, height);
            canvas.drawBitmap(
                    backgroundBitmap,
                    padding,
                    (height - backgroundHeight) / 2,
                    paint
            );
            canvas.restore();

            canvas.drawBitmap(
                    dotBitmap,
                    position,
                    0,
                    null
            );
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled switch still consumes every touch, so nothing reaches the views below it.
        if (!this.isEnabled()) {
            return true;
        }

        // While the dot slides, touches go to the default View handling and do not change the
        // state. An exception thrown there is swallowed, and the event still counts as consumed.
        if (animator != null) {
            try {
                return super.onTouchEvent(event);
            } catch (Exception ex) {
                return true;
            }
        }

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                touchDown = true;
                touchStartX = event.getX();
                break;

            case MotionEvent.ACTION_CANCEL:
                // A parent took the gesture: it ends without toggling or notifying, and a dragged
                // dot is drawn again at the position it had before the drag.
                touchDown = false;
                dragging = false;
                dragOffset = 0;
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                if (touchDown) {
                    touchDown = false;
                    // A release without a drag is a tap. It flips the state and animates, and the
                    // listener is notified right away, before the slide finishes.
                    if (!dragging) {
                        if (state == State.OFF) {
                            state = State.ON;
                            if (animator == null) {
                                animator = new SwitchAnimator();
                                animator.start();
                            }
                        } else {
                            state = State.OFF;
                            if (animator == null) {
                                animator = new SwitchAnimator();
                                animator.start();
                            }
                        }

                    } else {
                        dragging = false;
                        // A drag starts from the current side and has a threshold that favours
                        // that side. Worked example: with travelRange 30, OFF turns ON at 30 / 4 =
                        // 7 px or more, while ON stays ON only at 30 / 4 * 3 = 21 px or more,
                        // since integer division runs first.
                        position = dragOffset;
                        dragOffset = 0;

                        if (state == State.OFF) {
                            if (position >= travelRange / 4) {
                                position = travelRange;
                                state = State.ON;
                            } else {
                                position = 0;
                                state = State.OFF;
                            }
                        } else {
                            if (position >= travelRange / 4 * 3) {
                                position = travelRange;
                                state = State.ON;
                            } else {
                                position = 0;
                                state = State.OFF;
                            }
                        }
                    }
                    // Both taps and drags report the resulting state, even when a drag snaps back
                    // to the state it started in.
                    setTag(state);
                    if (listener != null) {
                        listener.onStateChanged(state);
                    }
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_MOVE:

                if (touchDown) {

                    float dX = event.getX() - touchStartX;
                    // Movement of 5 px or less counts as a tap. Once past the threshold, dragging
                    // stays set until the touch ends or is cancelled.
                    if (Math.abs(dX) > 5) {
                        dragging = true;
                        // The offset is measured from where the dot rested at touch down, so a
                        // drag from ON starts at travelRange.
                        dragOffset = position + dX;
                        if (dragOffset < 0) {
                            dragOffset = 0;
                        } else if (dragOffset > travelRange) {
                            dragOffset = travelRange;
                        }
                        invalidate();
                    }

                }
                break;
        }

        return true;
    }

    @Override
    protected final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // Wraps the View state and the switch state in one Bundle, and onRestoreInstanceState
        // unwraps both with the same keys.
        bundle.putParcelable("fi.op.android.lompsa.widget.instancestate", super.onSaveInstanceState());
        bundle.putBoolean("fi.op.android.lompsa.widget.switchstateon", state == State.ON);
        return bundle;
    }

    @Override
    protected final void onRestoreInstanceState(Parcelable state) {
        // State that is not a Bundle was not written by onSaveInstanceState here, so it goes to
        // the superclass unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            if (bundle.getBoolean("fi.op.android.lompsa.widget.switchstateon")) {
                this.state = State.ON;
                this.position = travelRange;
            } else {
                this.state = State.OFF;
                this.position = 0;
            }
            super.onRestoreInstanceState(bundle.getParcelable("fi.op.android.lompsa.widget.instancestate"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A switch attached again after a detach loads the bitmaps that the detach recycled.
        if (backgroundBitmap == null) {
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.switch_bg);
        }
        if (dotBitmap == null) {
            dotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.switch_dot);
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bitmaps are released while detached and loaded again in onAttachedToWindow.
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        if (dotBitmap != null) {
            dotBitmap.recycle();
            dotBitmap = null;
        }
    }

}
