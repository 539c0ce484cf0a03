/*
 * Implements a slide-to-confirm control: the user drags a round knob along a track, and letting go
 * near the right end completes the action, while letting go earlier animates the knob back. Touch
 * handling is given to a SwipeButtonTouchListener built in init, and handleTouch holds the drag
 * logic. That logic moves the knob, fades the label and reports progress to the SwipeListener. On
 * completion it calls onSwiped, runs a ReflectiveInvoker built through reflection, then calls
 * onActive and starts the knob spinning. resetPosition undoes this with a 500 ms animation driven
 * through SwipeButtonResetListener and pauses the spinner. From Android 10, onLayout keeps system
 * gestures out of the bottom band of the screen.
 */
package fi.op.android.lompsa.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;

import java.util.ArrayList;
import java.util.List;

import common.DisplayUtils;
import common.InvokeTarget;
import o.ReflectionLoader;
import common.ReflectiveInvoker;
import common.SwipeButtonResetListener;
import common.SwipeButtonTouchListener;

/**
 * SwipeButton is a custom slide to action button.
 *
 * Custom SwipeListener can be attached via setOnActiveListener
 */
public class LompsaSwipeButton extends ConstraintLayout {
    private String TAG = "LompsaSwipeButton";
    /**
     * Receives progress, swipe and activation callbacks; it may be null, and every call site
     * checks for that first.
     */
    private SwipeListener swipeListener;
    private ConstraintLayout container;
    /**
     * Label shown while idle; resetPosition's end listener puts it back after innerText has
     * replaced it.
     */
    private String text;
    /**
     * Label shown after a completed swipe; null or empty keeps whatever the label already shows.
     */
    private String innerText;
    private View view;
    private LompsaTextView label;

    private ImageView knob;
    /**
     * Knob's resting X in pixels, read from a dimension resource when the field initialisers run
     * after the superclass constructor; drag progress is measured from it.
     */
    private int minX = getResources().getDimensionPixelSize(2131165616);
    /**
     * Knob X captured on the first ACTION_MOVE; 0 means not yet captured, and the finger must pass
     * half a knob beyond it before the knob follows.
     */
    private float initialX;
    /**
     * Infinite rotation started after a completed swipe; null until the first completion, and
     * resetPosition pauses it rather than clearing it.
     */
    private ObjectAnimator spinAnimator = null;
    /**
     * Track tint last set through setButtonBackgroundColor, seeded from a colour resource.
     */
    private int backgroundColor = getResources().getColor(2131099949, null);
    /**
     * Knob tint last applied by setInnerButtonColor; the initialiser only seeds the value and does
     * not tint the knob.
     */
    public int innerColor = getResources().getColor(2131100016, null);
    /** The knob's colour before any page sets one (PaymentMainMenuFlowAmount.resetSwipeButton restores it). */
    public final int defaultInnerButtonColor = innerColor;
    /**
     * 0 selects the default spinner image when a swipe completes; any other value is used as a
     * drawable resource id.
     */
    private int innerDrawableRes = 0;

    public LompsaSwipeButton(Context context) {
        super(context);
        init(context, null, -1);
    }

    public LompsaSwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1);
    }

    public LompsaSwipeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Updates the stored idle text as well as the label, so a later reset shows the new text.
     */
    public void setText(String text) {
        this.text = text;
        label.setText(text);
    }

    /**
     * Only stored; the label shows it at the next completed swipe.
     */
    public void setInnerText(String innerText) {
        this.innerText = innerText;
    }

    /**
     * Reports progress 0 to a newly attached listener at once, so it starts from the idle state.
     */
    public void setOnActiveListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;

        if(swipeListener != null) {
            swipeListener.onSwipeProgress(0);
        }
    }

    public void setButtonBackgroundColor(int color) {
        // mutate() gives this background its own drawable state, so the tint does not spread to
        // other views sharing the same drawable.
        Drawable drawable = container.getBackground().mutate();
        drawable.setTint(color);
        container.setBackground(drawable);
        backgroundColor = color;
    }

    public void setInnerButtonColor(int color) {
        // Mutated for the same reason as the track background before the tint is applied.
        Drawable drawable = knob.getDrawable().mutate();
        drawable.setTint(color);
        knob.setImageDrawable(drawable);
        innerColor = color;
    }

    /**
     * Takes effect at the next completed swipe, in place of the default spinner image.
     */
    public void setInnerButtonDrawable(int drawableId) {
        innerDrawableRes = drawableId;
    }

    /**
     * Runs after the field initialisers, so minX and the colours are already resolved when the
     * layout is inflated into this view.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        view = inflate(getContext(), 2131558866, this);
        container = view.findViewById(R.id.swipe_background);
        label = view.findViewById(R.id.slide_to_action_text);
        knob = view.findViewById(R.id.swipe_knob);

        // Attributes are read only when XML attributes exist and defStyle is -1; the one- and
        // two-argument constructors pass -1, and the three-argument one passes whatever its caller
        // gives.
        if (attrs != null && defStyle == -1) {
            TypedArray typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.SwipeButton,
                defStyle,
                -1
            );

            // Styleable indices 3 and 4 hold the idle text and the completed-swipe text.
            text = typedArray.getString(3);
            innerText = typedArray.getString(4);
            typedArray.recycle();
        }

        // Applied even when no attributes were read; text is then null and the label is left
        // blank.
        label.setText(text);

        setOnTouchListener(new SwipeButtonTouchListener(this));
    }

    /**
     * Animates the knob back to its start position and stops the spinner.
     */
    public final void resetPosition() {
        knob.getX();

        // The width at the start of the reset is handed to SwipeButtonResetListener together with
        // the animator.
        float measuredWidth = getWidth();
        // Animates from wherever the knob is now back to minX, for example from 830 to 16, easing
        // at both ends.
        ValueAnimator anim = ValueAnimator.ofFloat(knob.getX(), minX);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(new SwipeButtonResetListener(this, anim, measuredWidth));
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Restores the idle text once the knob is home, replacing any innerText shown
                // after completion.
                label.setText(text);
            }
        });
        anim.setDuration(500);
        anim.start();

        // Only a running spinner is paused, and only then is the knob image swapped back to the
        // plain circle; the rotation keeps the angle it had when paused.
        if (spinAnimator != null && spinAnimator.isRunning()) {
            spinAnimator.pause();
            knob.setImageResource(R.drawable.swipe_button_circle);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // setSystemGestureExclusionRects exists only from API 29, so older versions skip the
        // exclusion.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;

        // Recomputed only when the layout bounds changed.
        if(changed) {
            // Keep system gestures away from the swipe area at the bottom of the screen
            Rect rect = new Rect();
            View root = getRootView();
            int margin = (int) DisplayUtils.dpToPx(48);
            // If the root bottom is 2000 px, the button is 150 px tall and dpToPx(48) yields 144
            // px, the excluded band runs from y 1706 to 2000.
            rect.set(0, root.getBottom() - getHeight() - margin, right + left, root.getBottom());
            List<Rect> rects = new ArrayList<>();
            rects.add(rect);
            root.setSystemGestureExclusionRects(rects);
        }
    }

    /**
     * Moves the knob with the finger and completes the swipe when the knob is released near the end.
     */
    public static boolean handleTouch(LompsaSwipeButton button, MotionEvent event) {
        try {
            // Handled actions return true to consume the event; any other action returns false.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Only touches that start on or before the knob are handled
                    return !(event.getX() > button.knob.getX() + button.knob.getWidth());
                case MotionEvent.ACTION_MOVE:
                    if (button.initialX == 0.0F) {
                        button.initialX = button.knob.getX();
                    }
                    // The knob follows while the finger is more than half a knob past the start
                    // and the knob would still fit; the knob is centred under the finger.
                    if (event.getX() > button.initialX + button.knob.getWidth() / 2.0F
                            && event.getX() + button.knob.getWidth() / 2.0F < button.getWidth()) {
                        float x = event.getX() - button.knob.getWidth() / 2.0F;
                        button.knob.setX(x);
                        // The label fades as the knob moves: on a 1000 px button, knob x 100 gives
                        // alpha 1 - (0.1 + 0.5) = 0.4, and x 500 gives 0.
                        button.label.setAlpha(1.0F - (x / button.getWidth() + 0.5F));
                    }
                    // When the finger is where the knob would overflow, the knob is pinned to the
                    // right end, for example 1000 - 120 = 880, unless it is already there.
                    if (event.getX() + button.knob.getWidth() / 2.0F > button.getWidth()
                            && button.knob.getX() + button.knob.getWidth() / 2.0F < button.getWidth()) {
                        float x = button.getWidth() - button.knob.getWidth();
                        button.knob.setX(x);
                        button.label.setAlpha(1.0F - (x / button.getWidth() + 0.5F));
                    }
                    // When the finger is dragged back within half a knob of the left edge, the
                    // knob snaps home and the label is shown fully.
                    if (event.getX() < button.knob.getWidth() / 2.0F && button.knob.getX() > 0.0F) {
                        button.label.setAlpha(1.0F);
                        button.knob.setX(button.minX);
                    }
                    if (button.swipeListener != null) {
                        // Progress follows the finger, not the knob, and is not clamped: finger x
                        // 516 with minX 16 on a 1000 px button gives 0.5, and values below 0 or
                        // above 1 can occur.
                        button.swipeListener.onSwipeProgress((event.getX() - button.minX) / button.getWidth());
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The swipe completes when the knob's right edge passes 95% of the width; on a
                    // 1000 px button with a 120 px knob, that means knob x above 830.
                    if (button.knob.getX() + button.knob.getWidth() > button.getWidth() * 0.95) {
                        ImageView knob = button.knob;
                        knob.setX(knob.getX() - button.minX);
                        SwipeListener listener = button.swipeListener;
                        if (listener != null) {
                            // onSwiped comes first, then the reflective step, then onActive and a
                            // final progress of 1, so an exception in the reflective step skips
                            // onActive and the spinner.
                            listener.onSwiped();
                        }
                        // Invoker class is loaded through reflection
                        ReflectiveInvoker invoker;
                        try {
                            Object[] args = {null};
                            // The invoker is built through its constructor that takes one
                            // SwipeCompletionArgs, with null passed for it.
                            invoker = (ReflectiveInvoker) ((Class<?>) ReflectionLoader.loadClass(
                                    761 - ExpandableListView.getPackedPositionType(0L),
                                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 74,
                                    (char) (ViewConfiguration.getEdgeSlop() >> 16)))
                                    .getDeclaredConstructor(SwipeCompletionArgs.class).newInstance(args);
                        } catch (Throwable e) {
                            // Failures wrapped by reflection, such as InvocationTargetException,
                            // are unwrapped so that the underlying exception propagates instead.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // Invoked on InvokeTarget.get() with an empty argument array.
                        invoker.invoke(InvokeTarget.get(), new Object[0]);
                        SwipeListener activeListener = button.swipeListener;
                        if (activeListener != null) {
                            activeListener.onActive();
                            activeListener.onSwipeProgress(1.0F);
                        }
                        String innerText = button.innerText;
                        // innerText replaces the label only when it is non-empty, and alpha goes
                        // back to 1 because the drag faded the label.
                        if (innerText != null && innerText.length() != 0) {
                            button.label.setAlpha(1.0F);
                            button.label.setText(button.innerText);
                        }
                        int drawableRes = button.innerDrawableRes;
                        // The spinner image is the drawable chosen through setInnerButtonDrawable,
                        // or the default spinner when none was set.
                        if (drawableRes == 0) {
                            button.knob.setImageResource(R.drawable.swipe_button_circle_spinner);
                        } else {
                            button.knob.setImageResource(drawableRes);
                        }
                        // Turns the knob once per second with no end, until resetPosition pauses
                        // it.
                        button.spinAnimator = ObjectAnimator.ofFloat(button.knob, "rotation", 0.0F, 360.0F);
                        button.spinAnimator.setDuration(1000L);
                        button.spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        button.spinAnimator.start();
                    } else {
                        // A release or cancel short of the threshold animates the knob back.
                        button.resetPosition();
                    }
                    return true;
                default:
                    return false;
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, leaves unchanged through sneakyThrow, since
            // this method declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Moves the knob and fades the label while the knob animates back.
     */
    public static void onResetAnimationUpdate(LompsaSwipeButton button, ValueAnimator animator, float width) {
        float value = ((Float) animator.getAnimatedValue()).floatValue();
        button.knob.setX(value);
        // Label opacity follows the animation fraction, so the label fades back in as the knob
        // returns.
        button.label.setAlpha(animator.getAnimatedFraction());
        SwipeListener listener = button.swipeListener;
        if (listener != null) {
            // With knob x 516, minX 16 and width 1000 this reports 0.5, falling to 0 when the knob
            // reaches minX.
            listener.onSwipeProgress((value - button.minX) / width);
        }
    }

    /**
     * The unchecked cast to T is erased, so the original Throwable is thrown as is, without
     * wrapping; the RuntimeException return type only lets callers write throw sneakyThrow(e), and
     * the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * On completion the button calls onSwiped, then onActive, then onSwipeProgress(1); progress is
     * also reported during drags and resets.
     */
    public interface SwipeListener {
        void onSwiped();

        void onActive();

        void onSwipeProgress(float progress);
    }
}
