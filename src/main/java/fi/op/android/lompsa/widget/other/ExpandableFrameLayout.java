/*
 * Shows and hides a FrameLayout by animating its layout height between zero and its natural
 * measured height. setVisibility routes through applyVisibility, which measures the content and
 * then starts either an expansion or a collapse that ends in GONE. HeightAnimation drives both
 * directions by feeding each frame's fraction to setHeightFraction, which rewrites
 * layoutParams.height. The state field records a running animation so that a contrary request can
 * reverse it mid-way. savedHeight, captured after the first layout, decides whether expansion ends
 * at WRAP_CONTENT or at a fixed height.
 */
package fi.op.android.lompsa.widget.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.HeightFractionTarget;

public class ExpandableFrameLayout extends FrameLayout implements HeightFractionTarget {

    /**
     * Natural content height from the last applyVisibility measurement; it is 0 until then, which
     * makes setVisibility defer.
     */
    private int measuredHeight;
    /**
     * Visibility this layout was last asked for, which can differ from the real View visibility
     * while an animation runs.
     */
    private int currentVisibility;
    /**
     * Layout height from the params as seen at the first global layout, before any animation
     * overwrites it.
     */
    private int savedHeight;
    private boolean allowInterceptTouches;
    private AnimationState state = AnimationState.NONE;

    public ExpandableFrameLayout(final Context context) {
        super(context);
        currentVisibility = getVisibility();
        // One-shot listener that removes itself on the first layout pass, so savedHeight is
        // captured exactly once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                savedHeight = getLayoutParams().height;
            }
        });
    }

    public ExpandableFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        currentVisibility = getVisibility();
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                savedHeight = getLayoutParams().height;
            }
        });
    }

    @Override
    public void setVisibility(final int visibility) {
        setVisibility(visibility, null);
    }

    public void setVisibility(final int visibility, @Nullable final Runnable animationEnd) {
        // measuredHeight is only set by applyVisibility, so the first call, and any call after a
        // zero-height measurement, is posted to run after pending layout work.
        if(measuredHeight == 0) {
            ExpandableFrameLayout.this.post(new Runnable() {
                @Override
                public final void run() {
                    applyVisibility(visibility, animationEnd);
                }
            });
        } else {
            applyVisibility(visibility, animationEnd);
        }
    }

    private void applyVisibility(final int visibility, @Nullable final Runnable animationEnd) {
        // Nothing to do if visibility is not changing, unless currently collapsing and will be
        // expanded, or currently expanding when it will be collapsed
        if(currentVisibility == visibility
                && !(state == AnimationState.HIDING && visibility == View.VISIBLE)
                && !(state == AnimationState.SHOWING && visibility != View.VISIBLE)) {
            return;
        }

        currentVisibility = visibility;
        // state is reset before a new animation starts, and the show and hide branches set it
        // again.
        state = AnimationState.NONE;

        // Cancel possible current animation
        setAnimation(null);

        // Measure view
        measure(availableWidthSpec(),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        measuredHeight = getMeasuredHeight();

        final HeightAnimation collapseAnimation;
        switch(currentVisibility) {
            case View.VISIBLE:
                // Set 'empty' height so we can animate from zero to measured height
                getLayoutParams().height = 0;
                requestLayout();
                super.setVisibility(View.VISIBLE);
                show(animationEnd);
                break;
            case View.INVISIBLE:
            // INVISIBLE also collapses, and the end handler sets GONE, so the view finishes GONE
            // in either case.
            case View.GONE:
                collapseAnimation = createHideAnimation(animationEnd);
                state = AnimationState.HIDING;
                startAnimation(collapseAnimation);
                break;
        }
    }

    /**
     * Example: a parent 400 wide with 16 padding and 8 margin on each side gives AT_MOST 352,
     * while a parent not yet laid out gives UNSPECIFIED.
     */
    private int availableWidthSpec() {
        if(!(getParent() instanceof View)) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        final View parent = (View) getParent();
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        if(getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
            width -= params.leftMargin + params.rightMargin;
        }
        if(width <= 0) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        return MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
    }

    private HeightAnimation createHideAnimation(@Nullable final Runnable dynamicAnimationEnd) {
        final HeightAnimation collapseAnimation = new HeightAnimation(this, 1, 0, 0);
        // fillAfter keeps the final zero-scale frame applied until the end listener clears the
        // animation.
        collapseAnimation.setFillAfter(true);
        collapseAnimation.setDuration(200);
        collapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(final Animation animation) {

            }

            @Override
            public final void onAnimationEnd(final Animation animation) {
                state = AnimationState.NONE;
                setAnimation(null);
                currentVisibility = View.GONE;
                ExpandableFrameLayout.super.setVisibility(View.GONE);

                if(dynamicAnimationEnd != null) {
                    dynamicAnimationEnd.run();
                }
            }

            @Override
            public final void onAnimationRepeat(final Animation animation) {

            }
        });

        return collapseAnimation;
    }

    private void show(@Nullable final Runnable dynamicAnimationEnd) {
        state = AnimationState.SHOWING;
        currentVisibility = View.VISIBLE;
        super.setVisibility(View.VISIBLE);
        final Animation expand = new HeightAnimation(this);
        expand.setDuration(200);
        expand.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(final Animation animation) {

            }

            @Override
            public final void onAnimationEnd(final Animation animation) {
                state = AnimationState.NONE;
                setAnimation(null);

                // A WRAP_CONTENT layout gets its flexible height back, and any other layout is
                // pinned to the measured height.
                if(savedHeight == LayoutParams.WRAP_CONTENT) {
                    getLayoutParams().height = savedHeight;
                } else {
                    getLayoutParams().height = measuredHeight;
                    requestLayout();
                }

                if(dynamicAnimationEnd != null) {
                    dynamicAnimationEnd.run();
                }
            }

            @Override
            public final void onAnimationRepeat(final Animation animation) {

            }
        });
        startAnimation(expand);
        invalidate();
    }

    @Override
    public final void setHeightFraction(float scale) {
        // Example: measuredHeight 120 at scale 0.25 sets the height to 30.
        int value = (int) (measuredHeight * scale);

        getLayoutParams().height = value;
        ExpandableFrameLayout.this.requestLayout();
    }

    // When true, touch events are always intercepted from the children
    public void setAllowInterceptTouches(final boolean allow) {
        allowInterceptTouches = allow;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(allowInterceptTouches) {
            // super still runs, but returning true sends the rest of the gesture to this layout's
            // onTouchEvent instead of to its children.
            super.onInterceptTouchEvent(ev);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    final class HeightAnimation extends ScaleAnimation {

        private HeightFractionTarget target;
        private boolean expanding;

        public HeightAnimation(HeightFractionTarget layout) {
            // The Y scale goes from 0 to 1 while the height grows, with X fixed at 1.
            super(1, 1, 0, 1);
            target = layout;
            expanding = true;
        }

        public HeightAnimation(HeightFractionTarget layout, float fromX, float toX, float fromY) {
            // Scale from 100% height to 0% height
            super(1, 1, 1, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            target = layout;
            expanding = false;
        }

        @Override
        protected final void applyTransformation(float interpolatedTime, Transformation t) {
            // super fills the scale matrix in t, and the same progress then drives the height:
            // interpolatedTime when expanding, 1 - interpolatedTime when collapsing.
            super.applyTransformation(interpolatedTime, t);

            if(target != null) {
                if(!expanding) {
                    target.setHeightFraction(1 - interpolatedTime);
                } else {
                    target.setHeightFraction(interpolatedTime);
                }
            }
        }
    }

    public enum AnimationState {
        SHOWING,
        HIDING,
        NONE
    }

}
