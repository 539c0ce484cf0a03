/*
 * Builds the label and shadow views that sit above a BalanceGraphView, one pair for each visible
 * or pinned graph point, and switches them between normal and details mode. onDataChanged rebuilds
 * all children from GraphHelper's points. layoutLabels then moves overlapping labels apart, and
 * positionLabels applies the resulting rects as top margins. labelViews, shadowViews and
 * labelRects are keyed by point index and are also used by the $4, $5 and $8 classes. From
 * setBalanceGraphIsInDetailsMode until onLayoutReady, animationsBlocked is set and fadeIn and
 * fadeOut do nothing.
 */
package fi.op.android.lompsa.widget.balancegraph;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import fi.op.android.lompsa.widget.LompsaTextView;

import java.util.Iterator;
import java.util.List;

import common.DisplayUtils;
import common.GraphHelper;
import common.GraphPoint;
import common.ShadowDrawable;
import common.ViewAnimations;
import o.AnimationHelper;
import o.CurrencyFormatter;

/**
 * An overlay view for {@link fi.op.android.lompsa.widget.balancegraph.BalanceGraphView}.
 * This view holds upper label and shadow views above graph panel.
 */
public class BalanceGraphTextShadowOverlayView extends FrameLayout implements GraphHelper.GraphListener,
        GraphHelper.ShadowRefresher {

    /** Vertical offset applied to the label rects. */
    private static final int SHADOW_OFFSET = (int) DisplayUtils.dpToPx(10f);

    /** Graph this overlay is drawn above. */
    private BalanceGraphView graphView;

    /** Label views shown above the graphView. */
    SparseArray<View> labelViews = new SparseArray<>();

    /** Shadow views displayed with the labels to create a shadow behind them. */
    private SparseArray<View> shadowViews = new SparseArray<>();

    /** All the label rects in absolute coordinates. */
    SparseArray<RectF> labelRects = new SparseArray<>();

    // Local, currently visible label
    private View activeView;
    // Index of the currently selected day
    private int currentIndex;

    // Is balance graph in details mode, details mode - disables large font
    private boolean detailsMode = false;

    // disable view updates, eg when animations are running
    private boolean animationsBlocked = false;

    /**
     * Static accessor that the $5 and $8 classes use to reach the graph they redraw.
     */
    static BalanceGraphView getGraphView(BalanceGraphTextShadowOverlayView view) {
        return view.graphView;
    }

    /**
     * Each of the three constructors registers this instance with GraphHelper.
     */
    public BalanceGraphTextShadowOverlayView(Context context) {
        super(context);
        GraphHelper.register(this);
    }

    public BalanceGraphTextShadowOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GraphHelper.register(this);
    }

    public BalanceGraphTextShadowOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        GraphHelper.register(this);
    }

    @Override
    public final void onDataChanged() {
        // Read once so the whole rebuild works with the same mode value.
        final boolean detailsMode = this.detailsMode;
        labelRects.clear();
        labelViews.clear();
        shadowViews.clear();

        // Clear running animations before the views are removed
        for (int k = 0; k < getChildCount(); k++) {
            View v = getChildAt(k);
            v.setAnimation(null);
        }
        setAnimation(null);

        removeAllViews();

        // With no points the overlay stays empty and layoutLabels is not run.
        List<GraphPoint> graphPoints = GraphHelper.getPoints();

        if (graphPoints != null) {

            List<RectF> targetRects = GraphHelper.getTargetRects(detailsMode);
            for (int i = 0; i < graphPoints.size(); i++) {
                GraphPoint point = graphPoints.get(i);
                // targetRects is indexed by point position, so it must have at least as many
                // entries as graphPoints.
                float targetTop = targetRects.get(i).top;

                // Skipped points get neither a label nor a shadow, which leaves gaps in the keys
                // of labelViews and shadowViews.
                if (!point.visible && !point.pinned) {
                    continue;
                }

                // The label text divides value by 100, so a value of 12345 is formatted as 123.45.
                Context context = getContext();

                // Create label view programmatically
                final String text = CurrencyFormatter.format(point.value / 100.0);

                final int padding = (int) DisplayUtils.dpToPx(5f);

                LompsaTextView labelView = null;

                final LinearLayout layout = new LinearLayout(context);
                // Starts hidden; positionLabels or fadeIn shows it once its top margin is final.
                layout.setVisibility(INVISIBLE);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setPadding(padding, padding, padding, padding);

                labelView = new LompsaTextView(context);
                labelView.setText(text);
                labelView.setTextColor(0xFF4A4A4A);

                // Center label gets a caption and a larger font
                if (i == GraphHelper.centerIndex) {
                    // The caption is added as child 0 and the amount as child 1;
                    // setBalanceGraphIsInDetailsMode relies on this order.
                    LompsaTextView captionView = new LompsaTextView(context);
                    captionView.setText(getResources().getString(2131886946));
                    captionView.setTextColor(0xFF5F5F5F);
                    captionView.setTextSize(12);
                    captionView.setFont(LompsaTextView.Font.FONT_REGULAR);
                    captionView.setGravity(Gravity.CENTER_HORIZONTAL);
                    layout.addView(captionView);
                    labelView.setFont(LompsaTextView.Font.FONT_LIGHT);
                    labelView.setTextSize(48);

                } else {
                    labelView.setFont(LompsaTextView.Font.FONT_LIGHT);
                    labelView.setTextSize(14);
                }
                layout.addView(labelView);
                // Measured before it is attached, because the margins below and layoutLabels need
                // its natural size.
                layout.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

                FrameLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT);
                // Centres the label on the point, for example graphLeft 16, point.x 200 and width
                // 120 give 156. The top margin puts the label's bottom edge on the target top.
                float newMarginLeft = GraphHelper.graphLeft + point.x - layout.getMeasuredWidth() / 2;
                float newMarginTop = targetTop - layout.getMeasuredHeight();
                params.leftMargin = (int) newMarginLeft;
                params.topMargin = (int) newMarginTop;

                // outside details mode, labels of hidden points stay invisible
                if (!detailsMode && !point.visible) {
                    layout.setVisibility(INVISIBLE);
                }
                addView(layout, params);
                // Keys stay in ascending order because i only grows.
                labelViews.append(i, layout);


                // Shadow view below the point
                View shadowView = new View(context);
                shadowView.setContentDescription("shadowView");
                final ShadowDrawable shadowDrawable = new ShadowDrawable(context);

                shadowView.setBackgroundDrawable(shadowDrawable);
                shadowView.setVisibility(INVISIBLE);
                params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT);

                // Truncated to whole pixels before the radius and alpha are derived from it.
                final float top = (int) targetTop;

                final float radius = GraphHelper.shadowRadius(top);
                shadowDrawable.setAlpha(GraphHelper.shadowAlpha(top));
                shadowDrawable.radius = radius;
                shadowDrawable.invalidateSelf();

                int width = shadowDrawable.getIntrinsicWidth();
                // Centred on the point using the drawable's intrinsic width, read after the radius
                // has been set.
                float marginLeft = GraphHelper.graphLeft + point.x - width / 2;
                // Every shadow gets the same top margin from the helper, unlike the labels.
                float marginTop = GraphHelper.getShadowTopMargin();

                params.leftMargin = (int) marginLeft;
                params.topMargin = (int) marginTop;

                // In details mode, shadows are shown even for points that are not visible.
                if (!detailsMode && !point.visible) {
                    shadowView.setVisibility(INVISIBLE);
                } else {
                    shadowView.setVisibility(VISIBLE);
                }

                addView(shadowView, params);
                shadowViews.append(i, shadowView);

                // Called on every iteration with the arrays built so far, so only the last call
                // sees all labels and shadows.
                GraphHelper.spreadLabels(labelViews);
                GraphHelper.updateShadows(shadowViews);
            }
            // Runs once, after all views exist, because overlap checks compare labels with each
            // other.
            layoutLabels();
        }

        //
        // In details mode trigger and animate to details mode state
        //
        if (detailsMode) {
            // Reapplies details mode to the new views. Fades stay blocked until the posted
            // onLayoutReady clears the flag.
            setBalanceGraphIsInDetailsMode(true);

            // onLayoutReady() must be run after the new layout has been computed
            post(new Runnable() {
                @Override
                public void run() {
                    onLayoutReady();
                }
            });
        }
    }

    @Override
    public final void onLayoutReady() {
        animationsBlocked = false;

        if (detailsMode) {
            if (labelViews.size() != 0) {
                List<GraphPoint> graphPoints = GraphHelper.getPoints();
                List<RectF> rects = GraphHelper.getRects();

                // Walks every point index; indices without a label get null and are skipped.
                for (int i = 0; i < graphPoints.size(); i++) {
                    float top = rects.get(i).top;
                    final View view = labelViews.get(i);

                    // the label view for this graph point may not exist
                    if (view != null) {
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
                        int h = view.getHeight();

                        // not laid out yet, measure it instead
                        if (h == 0) {
                            view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                            h = view.getMeasuredHeight();
                        }
                        // For example, a rect top of 240 and a label height of 60 give a top
                        // margin of 180.
                        lp.topMargin = (int) (top - h);
                        view.requestLayout();
                    }
                }
            }

            // the active view fades in
            if (activeView != null) {
                // Runs after animationsBlocked was cleared, so the fade really starts; scaleY 1
                // puts the pivot on the view's bottom edge.
                fadeIn(activeView, 1f);
            }
        }
    }

    /**
     * Adjusts label positions depending on overlapping labels.
     */
    private void layoutLabels() {
        // For each label whose key is a visible index, builds a rect from its measured size and
        // margins, raised by SHADOW_OFFSET. It then shifts the rect in 2 px steps until it clears
        // up to two earlier label rects and their target rects, and the target rects of up to two
        // following point indices.
        final List<GraphPoint> graphPoints = GraphHelper.getPoints();
        final List<RectF> targetRects = GraphHelper.getRects();

        // Any exception ends the loop silently. Rects already stored stay in labelRects and
        // positionLabels still runs.
        try {
            for (int i = 0; i < labelViews.size(); i++) {
                final LinearLayout view = (LinearLayout) labelViews.get(labelViews.keyAt(i));

                // Labels outside the visible indices get no entry in labelRects.
                if (!GraphHelper.getVisibleIndices().contains(labelViews.keyAt(i))) {
                    continue;
                }

                final int h = view.getMeasuredHeight();
                final int w = view.getMeasuredWidth();

                final int marginTop = ((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin;
                final int marginLeft = ((FrameLayout.LayoutParams) view.getLayoutParams()).leftMargin;

                // For example, margins (50, 300) and size 100 x 40 give (50, 300, 150, 340), which
                // becomes (50, 290, 150, 330) with an offset of 10 px.
                RectF rect = new RectF(marginLeft, marginTop, marginLeft + w, marginTop + h);
                rect.top -= SHADOW_OFFSET;
                rect.bottom -= SHADOW_OFFSET;

                boolean isRectTop = false;
                // A rect above the overlay's top edge is flipped below. isRectTop then makes every
                // later step move down instead of up.
                if (rect.top < 0) {
                    isRectTop = true;
                }

                // top-middle-bottom labels have different margins relative to graph
                int offset;
                // A key before, at or after the center index picks the top, center or bottom
                // offset, each with its own value for negative balances.
                if (labelViews.keyAt(i) < GraphHelper.centerIndex) {
                    offset = graphPoints.get(labelViews.keyAt(i)).value < 0 ? GraphHelper.topOffsetNeg : GraphHelper.topOffsetPos;
                } else {
                    if (labelViews.keyAt(i) == GraphHelper.centerIndex) {
                        offset = graphPoints.get(labelViews.keyAt(i)).value < 0 ? GraphHelper.centerOffsetNeg : GraphHelper.centerOffsetPos;
                    } else {
                        offset = graphPoints.get(labelViews.keyAt(i)).value < 0 ? GraphHelper.bottomOffsetNeg : GraphHelper.bottomOffsetPos;
                    }
                }

                // try to keep labels on screen
                final float topOffset = (rect.top + 2 * SHADOW_OFFSET + offset + h);
                // Flipped position: the rect moves down by 2 * SHADOW_OFFSET + offset + h, so a
                // top of -20 with SHADOW_OFFSET 10, offset 5 and h 40 becomes 45.
                final float bottomOffset = (rect.bottom + 2 * SHADOW_OFFSET + offset + h);
                if (isRectTop) {
                    rect.top = topOffset;
                    rect.bottom = bottomOffset;

                }

                // Stored before the shifting; the same RectF is changed afterwards, so the array
                // ends up holding the final position.
                labelRects.put(labelViews.keyAt(i), rect);

                // move the label away from up to two neighbours on each side
                int numLeftOverlapping = i == 0 ? 0 : i == 1 ? 1 : 2;
                // Neighbours are counted by position in labelViews, so the first label checks
                // nothing to its left and the last checks nothing to its right.
                int numRightOverlapping = (i == labelViews.size() - 1) ? 0 :
                        i == labelViews.size() - 2 ? 1 : 2;

                if (numLeftOverlapping > 0) {
                    for (int j = numLeftOverlapping; j > 0; j--) {
                        // previousRect is null when that neighbour was skipped as not visible, and
                        // then only its target rect is checked.
                        RectF previousRect = labelRects.get(labelViews.keyAt(i - j));
                        RectF tempTargetRect = targetRects.get(labelViews.keyAt(i - j));
                        while ((previousRect != null && RectF.intersects(previousRect, rect))
                                || RectF.intersects(tempTargetRect, rect)) {
                            // Steps 2 px up, or down once flipped. If stepping up crosses the top
                            // edge, the rect jumps to the flipped position and keeps stepping down
                            // from there.
                            rect.top = isRectTop ? (rect.top + 2) : (rect.top - 2);
                            rect.bottom = isRectTop ? (rect.bottom + 2) : (rect.bottom - 2);

                            if (rect.top < 0) {
                                rect.top = topOffset;
                                rect.bottom = bottomOffset;
                                isRectTop = true;
                            }
                        }
                    }
                }

                if (numRightOverlapping > 0) {
                    for (int j = 1; j < (numRightOverlapping + 1); j++) {
                        // To the right only target rects at point index key + j are checked,
                        // because later labels have no rect yet in this pass.
                        if (targetRects.get(labelViews.keyAt(i) + j) != null) {
                            RectF postRect = targetRects.get(labelViews.keyAt(i) + j);
                            while (RectF.intersects(postRect, rect)) {
                                rect.top = isRectTop ? (rect.top + 2) : (rect.top - 2);
                                rect.bottom = isRectTop ? (rect.bottom + 2) : (rect.bottom - 2);
                                if (rect.top < 0) {
                                    rect.top = topOffset;
                                    rect.bottom = bottomOffset;
                                    isRectTop = true;
                                }
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
        }
        // Runs even after an exception, so labels that already have a rect get their top margins.
        positionLabels();

        GraphHelper.applyRects(labelRects);
        // graphView must be set before any rebuild reaches this point.
        graphView.invalidate();
    }

    /**
     * Positions the labels according top margin stored in labelRects.
     * Enables visibility.
     */
    final void positionLabels() {
        // Sets each visible label's top margin from its rect in labelRects and makes the label
        // visible. It is called at the end of layoutLabels and on every frame of the $5 animation
        // after time zero.
        for (int i = 0; i < labelViews.size(); i++) {
            final LinearLayout view = (LinearLayout) labelViews.get(labelViews.keyAt(i));

            // A visible label must have a rect in labelRects, because its top is read without a
            // null check.
            if (!GraphHelper.getVisibleIndices().contains(labelViews.keyAt(i))) {
                continue;
            }

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.topMargin = (int) labelRects.get(labelViews.keyAt(i)).top;

            GraphHelper.prepareAnimation();
            view.setVisibility(View.VISIBLE);
            view.requestLayout();
        }
    }

    /**
     * Hides every label. On entering details mode it picks the label at currentIndex as
     * activeView. It restyles the center label: in details mode the caption is hidden and the
     * amount is 14 sp, otherwise the caption is shown and the amount is 48 sp. A $4 listener is
     * queued to recentre that label after layout. Finally the shadows at GraphHelper's fade
     * indices animate in or out over 500 ms.
     */
    public void setBalanceGraphIsInDetailsMode(final boolean detailsMode) {
        // disable view updates until onLayoutReady()
        animationsBlocked = true;

        this.detailsMode = detailsMode;
        for (int i = 0; i < labelViews.size(); i++) {

            if (currentIndex == labelViews.keyAt(i) && this.detailsMode) {
                activeView = labelViews.get(labelViews.keyAt(i));
            }
            // Labels stay hidden until positionLabels or fadeIn shows them again.
            labelViews.get(labelViews.keyAt(i)).setVisibility(INVISIBLE);

            // switch the center label between details and normal style
            if (labelViews.keyAt(i) == GraphHelper.centerIndex) {
                final LinearLayout thirdLayout = (LinearLayout) labelViews.get(labelViews.keyAt(i));
                // Child 1 is the amount, because onDataChanged adds the caption first for the
                // center label.
                LompsaTextView labelView = (LompsaTextView) thirdLayout.getChildAt(1);
                List<GraphPoint> points = GraphHelper.getPoints();
                // With an empty point list the center label is not restyled.
                if (!points.isEmpty()) {
                    GraphPoint centerPoint = points.get(GraphHelper.centerIndex);
                    if (this.detailsMode) {
                        thirdLayout.getChildAt(0).setVisibility(GONE);
                        labelView.setTextSize(14);
                        labelView.setFont(LompsaTextView.Font.FONT_LIGHT);
                    } else {
                        thirdLayout.getChildAt(0).setVisibility(VISIBLE);
                        labelView.setFont(LompsaTextView.Font.FONT_LIGHT);
                        labelView.setTextSize(48);
                    }

                    // Center text horizontally after font changes
                    labelView.getViewTreeObserver().addOnGlobalLayoutListener(
                            new BalanceGraphTextShadowOverlayView$4(this, labelView, centerPoint, thirdLayout));
                }
            }
        }

        if (this.detailsMode) {
            List<Integer> fadeIndices = GraphHelper.getFadeIndices();

            for (int i = 0; i < fadeIndices.size(); i++) {
                View shadow = shadowViews.get(fadeIndices.get(i));
                if (shadow != null) {
                    ViewAnimations.animateVisibility(shadow, View.VISIBLE, 500, null);
                }
            }
        } else {
            // Leaving details mode drops the active label, so nothing is faded out for it on the
            // next day change.
            activeView = null;
            List<Integer> fadeIndices = GraphHelper.getFadeIndices();

            for (int i = 0; i < fadeIndices.size(); i++) {
                View shadow = shadowViews.get(fadeIndices.get(i));
                if (shadow != null) {
                    ViewAnimations.animateVisibility(shadow, INVISIBLE, 500, null);
                }
            }
        }
    }

    /**
     * Grows the view from zero size around its horizontal centre over 300 ms; scaleY is the
     * vertical pivot fraction, where 1 is the bottom edge and 0 the top. It returns the view so
     * callers can keep it as activeView. While animationsBlocked is set, the view is returned
     * without being shown or animated.
     */
    private View fadeIn(View view, float scaleY) {
        GraphHelper.prepareAnimation();

        // don't fade in when in transition between states
        if (!animationsBlocked) {
            view.setVisibility(VISIBLE);
            Animation fadeInAnimation = new ScaleAnimation(
                    0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, scaleY);

            fadeInAnimation.setFillBefore(true);
            fadeInAnimation.setDuration(300);
            final View target = view;
            final AnimationHelper.EndListener listener = null;

            fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Detaches the finished animation from the view.
                    target.setAnimation(null);

                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                }

            });
            view.startAnimation(fadeInAnimation);
        }
        return view;
    }

    /**
     * Shrinks the view to zero over 300 ms around the same pivots as fadeIn and sets it GONE at
     * the end. While animationsBlocked is set, nothing happens and the view keeps its visibility.
     */
    final void fadeOut(final View view, float scaleY) {
        GraphHelper.prepareAnimation();

        // don't fade out if view updates are disabled
        if (!animationsBlocked) {
            Animation fadeOutAnimation = new ScaleAnimation(
                    1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, scaleY);

            fadeOutAnimation.setDuration(300);
            final View target = view;
            final AnimationHelper.EndListener listener = null;

            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    target.setAnimation(null);
                    // GONE rather than INVISIBLE, so the label also stops taking part in layout.
                    target.setVisibility(GONE);
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                }
            });
            view.startAnimation(fadeOutAnimation);
        }
    }

    /**
     * Sets visibility to clicked label view
     * @param index index of the selected day
     */
    public void setCurrentDayIndex(int index) {
        // animate out current label if no date label is found for index
        if (labelViews.get(index) == null && currentIndex != index && activeView != null) {
            // currentIndex is still updated, so a repeated call with the same index does nothing.
            fadeOut(activeView, 1f);
            activeView = null;
            currentIndex = index;
            return;
        }

        // animate in the new label if it exists and the old one out
        if (currentIndex != index && labelViews.get(index) != null) {

            // The index is recorded even outside details mode, so entering details mode later
            // makes this day's label the active one.
            currentIndex = index;
            if (!detailsMode) {
                return;
            }

            if (activeView != null) {
                fadeOut(activeView, 1f);
            }

            // While animationsBlocked is set, fadeIn still returns the label, so it becomes
            // activeView and onLayoutReady fades it in later.
            activeView = fadeIn(labelViews.get(index), 1f);
        }
    }

    /**
     * Rebuilds straight away; layoutLabels invalidates graphView, so the graph must be stored
     * first.
     */
    public void setGraphView(BalanceGraphView gv) {
        graphView = gv;
        onDataChanged();
    }

    /**
     * Copies a SparseArray of RectF's.
     * @param source rects to copy
     * @return a copy with new RectF instances
     */
    static SparseArray<RectF> copyRects(SparseArray<RectF> source) {
        // Every RectF is new, so later changes to the source, such as the $5 animation's changes
        // to labelRects, leave the copy unchanged; the keys are kept.
        SparseArray<RectF> result = new SparseArray<>();
        for (int i = 0; i < source.size(); i++) {
            RectF rect = source.get(source.keyAt(i));
            result.put(source.keyAt(i), new RectF(rect.left, rect.top, rect.right, rect.bottom));
        }
        return result;
    }

    /**
     * Sets every shadow's spread to the distance between the helper's current and target levels,
     * so levels 3 and 7 give 4.
     */
    public final void refreshShadows() {
        for (int i = 0; i < shadowViews.size(); i++) {
            // Each shadow's background must be the ShadowDrawable set in onDataChanged.
            ShadowDrawable shadowDrawable = (ShadowDrawable) shadowViews.get(shadowViews.keyAt(i)).getBackground();
            shadowDrawable.spread = Math.abs(GraphHelper.currentLevel - GraphHelper.targetLevel);
            shadowDrawable.invalidateSelf();
        }
    }

    /**
     * For active shadows whose hit rect contains level, recomputes alpha and radius from the
     * current rect top. On the last frame (interpolatedTime 1) it does this for all active
     * shadows, so they all end in step with the rects.
     */
    public final void updateShadowAlpha(float interpolatedTime, int level) {
        List<RectF> rects = GraphHelper.getRects();
        Rect hitRect = new Rect();
        for (int i = 0; i < shadowViews.size(); i++) {
            if (!GraphHelper.isActive(shadowViews.keyAt(i))) {
                continue;
            }
            View view = shadowViews.get(shadowViews.keyAt(i));
            ShadowDrawable drawable = (ShadowDrawable) view.getBackground();
            // getHitRect gives the shadow's bounds in this overlay's coordinates.
            view.getHitRect(hitRect);
            if (GraphHelper.isInRect(level, hitRect) || interpolatedTime == 1.0f) {
                // rects is indexed by point index, the same key that shadowViews uses.
                float currentTop = rects.get(shadowViews.keyAt(i)).top;
                drawable.setAlpha(GraphHelper.shadowAlpha(currentTop));
                drawable.radius = GraphHelper.shadowRadius(currentTop);
                drawable.invalidateSelf();
            }
        }
    }

    /**
     * Fades in the visible labels that have both a current and a target rect.
     */
    static void showLabels(BalanceGraphTextShadowOverlayView view, SparseArray targetRects) {
        // Only visible keys with both a current and a target rect are faded in. scaleY is 1,
        // growing from the bottom edge, when the target top is at or below the current bottom, and
        // 0 otherwise.
        Iterator<Integer> iterator = GraphHelper.getVisibleIndices().iterator();
        while (iterator.hasNext()) {
            int key = iterator.next();
            if (view.labelRects != null && view.labelRects.get(key) != null && targetRects.get(key) != null) {
                float scaleY = ((RectF) targetRects.get(key)).top >= view.labelRects.get(key).bottom ? 1f : 0f;
                view.fadeIn(view.labelViews.get(key), scaleY);
            }
        }
    }

    /**
     * Fades out the visible labels that have a current rect.
     */
    static void hideLabels(BalanceGraphTextShadowOverlayView view, SparseArray targetRects) {
        // Unlike showLabels it does not check targetRects, so every visible key that has a current
        // rect also needs a target rect.
        Iterator<Integer> iterator = GraphHelper.getVisibleIndices().iterator();
        while (iterator.hasNext()) {
            int key = iterator.next();
            if (view.labelRects != null && view.labelRects.get(key) != null) {
                // Uses the same pivot rule as showLabels, applied to shrinking.
                float scaleY = ((RectF) targetRects.get(key)).top >= view.labelRects.get(key).bottom ? 1f : 0f;
                view.fadeOut(view.labelViews.get(key), scaleY);
            }
        }
    }

}
