/*
 * Animates a LinearLayout between shown and gone by resizing its layout-params height from zero to
 * a captured full height, or back, while a Y scale animation runs alongside. The full height comes
 * from the first global layout, for which the constructors force the view visible. It is also
 * re-measured each time a child is added. Every visibility request goes through changeVisibility,
 * which tracks the requested visibility and an AnimationState, so a request opposite to a running
 * animation reverses it. Each animation's end listener clears the state and sets the final height
 * or GONE. Touch interception can optionally capture touches from children except in a right-hand
 * strip.
 */
package fi.op.android.lompsa.widget.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import animation.YFractionTarget;
import fi.op.android.lompsa.widget.other.ExpandableFrameLayout.AnimationState;

public class ExpandableLinearLayout extends LinearLayout implements YFractionTarget {
    /**
     * Full height in pixels that setYFraction scales. It is zero until first measured, which makes
     * setVisibility defer its work by posting.
     */
    private int expandedHeight;
    /**
     * Visibility last requested through this class and compared in changeVisibility. It can differ
     * from the view's real visibility while an animation runs.
     */
    private int visibility;
    /**
     * Layout-params height captured after the first layout, so the end of a show can put
     * wrap_content back instead of a fixed size.
     */
    private int layoutHeight;
    private AnimationState animationState;
    private boolean allowInterceptTouches;
    /**
     * A value of -1 turns off the right-hand pass-through strip used in onInterceptTouchEvent.
     */
    private float rightMarginForIntercept;

    /**
     * ScaleAnimation that also reports its progress through setYFraction, so the real layout
     * height follows the visual Y scale frame by frame.
     */
    final class YFractionAnimation extends ScaleAnimation {
        private YFractionTarget target;
        private boolean expanding;

        public YFractionAnimation(YFractionTarget target) {
            super(1.0f, 1.0f, 0.0f, 1.0f);
            this.target = target;
            this.expanding = true;
        }

        public YFractionAnimation(YFractionTarget target, float fromYDelta, float toYDelta, float pivotY) {
            // Scales Y from 1 to 0 about the view's right edge and top, using pivot types relative
            // to the view itself.
            super(1.0f, 1.0f, 1.0f, 0.0f, 1, 1.0f, 1, 0.0f);
            this.target = target;
            this.expanding = false;
        }

        @Override
        protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
            super.applyTransformation(interpolatedTime, transformation);
            if (this.target != null) {
                // A collapse inverts progress: at t = 0.25 the fraction is 0.75, which gives a
                // height of 300 when expandedHeight is 400.
                if (!this.expanding) {
                    this.target.setYFraction(1.0f - interpolatedTime);
                } else {
                    this.target.setYFraction(interpolatedTime);
                }
            }
        }
    }

    public ExpandableLinearLayout(Context context) {
        super(context);
        this.rightMarginForIntercept = -1.0f;
        this.animationState = AnimationState.NONE;

        // Forcing VISIBLE lets the first layout pass give a real height even when the view was
        // inflated hidden. The listener then restores the original visibility, records the sizes
        // and removes itself, so it runs once.
        final int initialVisibility = this.getVisibility();
        super.setVisibility(View.VISIBLE);

        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                ExpandableLinearLayout.super.setVisibility(initialVisibility);
                ExpandableLinearLayout.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ExpandableLinearLayout.this.expandedHeight = ExpandableLinearLayout.this.getHeight();
                ExpandableLinearLayout.this.visibility = ExpandableLinearLayout.this.getVisibility();
                ExpandableLinearLayout.this.layoutHeight = ExpandableLinearLayout.this.getLayoutParams().height;
            }
        });
    }

    public ExpandableLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.rightMarginForIntercept = -1.0f;
        this.animationState = AnimationState.NONE;

        // Same one-shot capture of height, visibility and layout height as the single-argument
        // constructor.
        final int initialVisibility = this.getVisibility();
        super.setVisibility(View.VISIBLE);

        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                ExpandableLinearLayout.super.setVisibility(initialVisibility);
                ExpandableLinearLayout.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ExpandableLinearLayout.this.expandedHeight = ExpandableLinearLayout.this.getHeight();
                ExpandableLinearLayout.this.visibility = ExpandableLinearLayout.this.getVisibility();
                ExpandableLinearLayout.this.layoutHeight = ExpandableLinearLayout.this.getLayoutParams().height;
            }
        });
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        // Measure specs of 0 are UNSPECIFIED, so this takes the natural height of all children,
        // refreshed after each addition.
        measure(0, 0);
        expandedHeight = getMeasuredHeight();
    }

    @Override
    public void setVisibility(final int visibility) {
        this.setVisibility(visibility, (Runnable) null);
    }

    public void setVisibility(final int visibility, final Runnable endAction) {
        // The height is not known yet, so the change is posted to run after the pending layout has
        // captured expandedHeight.
        if (this.expandedHeight == 0) {
            this.post(new Runnable() {
                @Override
                public final void run() {
                    ExpandableLinearLayout.this.changeVisibility(visibility, endAction);
                }
            });
        } else {
            this.changeVisibility(visibility, endAction);
        }
    }

    private void changeVisibility(int newVisibility, Runnable endAction) {
        // Acts on a new target, or on a repeat of the current target while the opposite animation
        // runs, which reverses it. Any other repeated request does nothing.
        if (this.visibility != newVisibility ||
                this.animationState == AnimationState.HIDING && newVisibility == View.VISIBLE ||
                this.animationState == AnimationState.SHOWING && newVisibility != View.VISIBLE) {

            this.visibility = newVisibility;
            this.animationState = AnimationState.NONE;
            // Detaches any running animation so the new one starts from the current height.
            this.setAnimation((Animation) null);

            YFractionAnimation hideAnim;
            switch (this.visibility) {
                case View.VISIBLE:
                    // Start collapsed so the show animation grows from zero height
                    getLayoutParams().height = 0;
                    requestLayout();
                    super.setVisibility(VISIBLE);
                    this.animateShow(endAction);
                    break;
                // INVISIBLE is handled like GONE, because the hide listener always ends with GONE.
                case View.INVISIBLE:
                case View.GONE:
                    hideAnim = this.createHideAnimation(endAction);
                    this.animationState = AnimationState.HIDING;
                    this.startAnimation(hideAnim);
            }
        }

    }

    private YFractionAnimation createHideAnimation(final Runnable endAction) {
        YFractionAnimation animation = new YFractionAnimation(this, 1.0f, 0.0f, 0.0f);
        // fillAfter keeps the final zero Y scale applied after the animation finishes, until the
        // listener hides the view.
        animation.setFillAfter(true);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                ExpandableLinearLayout.this.animationState = AnimationState.NONE;
                ExpandableLinearLayout.this.setAnimation((Animation) null);
                // The stored visibility becomes GONE even when INVISIBLE was requested, so a later
                // GONE request counts as no change.
                ExpandableLinearLayout.this.visibility = GONE;
                ExpandableLinearLayout.super.setVisibility(GONE);
                if (endAction != null) {
                    endAction.run();
                }
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }
        });
        return animation;
    }

    private void animateShow(final Runnable endAction) {
        this.animationState = AnimationState.SHOWING;
        this.visibility = VISIBLE;
        super.setVisibility(VISIBLE);
        Animation showAnim = new YFractionAnimation(this);
        showAnim.setDuration(200);
        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                ExpandableLinearLayout.this.animationState = AnimationState.NONE;
                ExpandableLinearLayout.this.setAnimation((Animation) null);
                // -2 is LayoutParams.WRAP_CONTENT, so a wrap-content layout gets it back and keeps
                // following its content. Any other original height is replaced by the fixed
                // expandedHeight.
                if (ExpandableLinearLayout.this.layoutHeight == -2) {
                    ExpandableLinearLayout.this.getLayoutParams().height = ExpandableLinearLayout.this.layoutHeight;
                } else {
                    ExpandableLinearLayout.setLayoutHeight(ExpandableLinearLayout.this, ExpandableLinearLayout.this.expandedHeight);
                }

                if (endAction != null) {
                    endAction.run();
                }

            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }
        });
        this.startAnimation(showAnim);
        this.invalidate();
    }

    @Override
    public final void setYFraction(float fraction) {
        // The cast truncates: a fraction of 0.5 with an expandedHeight of 301 gives 150 pixels.
        // requestLayout applies the new height on the next layout pass.
        int layoutHeightOuter = (int) (fraction * expandedHeight);
        getLayoutParams().height = layoutHeightOuter;
        requestLayout();
    }

    public void setAllowInterceptTouches(boolean allowInterceptTouches) {
        this.allowInterceptTouches = allowInterceptTouches;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When enabled, every touch is taken from the children except those whose raw X falls in
        // the right strip. For example, a width of 1000 and a margin of 120 let touches beyond 880
        // reach the default handling.
        if (this.allowInterceptTouches) {
            if (this.rightMarginForIntercept != -1.0f &&
                    ev.getRawX() > (float) this.getWidth() - this.rightMarginForIntercept) {
                return super.onInterceptTouchEvent(ev);
            } else {
                // super still sees the event, but its answer is ignored.
                super.onInterceptTouchEvent(ev);
                return true;
            }
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    public void setRightMarginForIntercept(float rightMarginForIntercept) {
        this.rightMarginForIntercept = rightMarginForIntercept;
    }

    /**
     * Sets a fixed height and schedules layout. The show animation's end listener uses it.
     */
    static void setLayoutHeight(ExpandableLinearLayout layout, int height) {
        layout.getLayoutParams().height = height;
        layout.requestLayout();
    }
}
