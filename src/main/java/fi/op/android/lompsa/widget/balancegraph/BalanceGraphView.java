/*
 * Draws the balance graph: a solid line for past days, a dashed line for future days, and a round
 * bitmap icon per day, with optional badges and marker lines down to each balance rectangle.
 * BalanceGraphState supplies the data and geometry, and this view records each drawn icon's
 * rectangle back into it as a tap target. Scroll callbacks update currentPosition and trigger a
 * redraw. A tap on an icon starts a 500 ms animation into detailed mode, moving the graph bounds
 * and fading in small rounds; leaving reverses the animation. setOverlay, setScrollView and
 * setBalanceGraphContainerView must be called before the detailed-mode transitions or taps are
 * used.
 */
package fi.op.android.lompsa.widget.balancegraph;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import androidx.core.content.ContextCompat;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.SaldoGraphPage;

import java.util.ArrayList;
import java.util.List;

import common.DisplayUtils;
import common.PageNavigator;
import core.BalanceDay;
import common.BalanceGraphState;
import core.ReflectionUtils;
import o.ScreenSize;

public class BalanceGraphView extends View implements BalanceGraphScrollView.ScrollListener, BalanceGraphState.Listener {

    /**
     * Radius of the dot drawn where a marker line meets a balance rectangle.
     */
    private static final float markerRadius = DisplayUtils.dpToPx(3.0f);
    /**
     * Largest horizontal distance in pixels between the scroll position and an icon's centring
     * position that still counts as already centred on it.
     */
    private static final int scrollTolerance = (int) DisplayUtils.dpToPx(5.0f);
    /**
     * Horizontal scroll offset of the visible window, set by onScroll; it drives line culling,
     * icon visibility and scaling.
     */
    private int currentPosition;
    /**
     * Extra offset added to the graph top in detailed mode; the constructor derives it and
     * setTopPaddingForDetailedMode can override it.
     */
    private int topPadding;
    private Paint smallRoundPaint;
    private Paint markerPaint;
    private Paint bitmapPaint;
    private Paint linePaint;
    private Paint dashedPaint;
    private Paint iconPaint;
    /**
     * Whether marker lines from icons to balance rectangles are drawn; entering detailed mode
     * clears it, and leaving restores it from BalanceGraphState.
     */
    private boolean drawLinesToBalance = BalanceGraphState.resetLinesToBalance();
    private boolean drawTodayRound = false;
    /**
     * Set on entering detailed mode and cleared only at the end of the exit animation, so small
     * rounds stay drawn for the whole exit transition.
     */
    private boolean detailsPending;
    private BalanceGraphContainerView containerView;
    private BalanceGraphScrollView scrollView;
    private BalanceGraphTextShadowOverlayView overlay;
    /**
     * Per-day rectangles reused across frames; they are reallocated only when the day count
     * changes.
     */
    private ArrayList<RectF> rectangles;
    private GestureDetector gestureDetector = new GestureDetector(new GestureListener());
    /**
     * Tap targets keyed by day index, rebuilt on every draw and handed to BalanceGraphState.
     */
    private SparseArray<RectF> touchRects = new SparseArray<>();

    public BalanceGraphView(Context context) {
        super(context);
        // Raises the detector's private touch slop by reflection. The field holds a squared
        // distance, so multiplying by 4*4 makes the allowed movement four times wider: a slop of 8
        // px (64 squared) becomes 32 px (1024 squared). If the read fails and returns null, the
        // default is kept.
        Integer touchSlopSquare =
                (Integer) ReflectionUtils.getFieldValue(GestureDetector.class, gestureDetector, "mTouchSlopSquare");
        if (touchSlopSquare != null) {
            int slop = touchSlopSquare;
            ReflectionUtils.setFieldValue(GestureDetector.class, gestureDetector, "mTouchSlopSquare", slop * 4 * 4);
        }
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(false);
        iconPaint = new Paint();
        // A LightingColorFilter with add value 1 tints badges by multiplying their colours with
        // greyscale_9.
        iconPaint.setColorFilter(new LightingColorFilter(ContextCompat.getColor(getContext(), R.color.greyscale_9), 1));
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(BalanceGraphState.lineStrokeWidth);
        linePaint.setDither(false);
        linePaint.setColor(BalanceGraphState.accentColor);
        dashedPaint = new Paint();
        dashedPaint.setAntiAlias(true);
        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setStrokeWidth(BalanceGraphState.thinStrokeWidth);
        dashedPaint.setStrokeJoin(Paint.Join.ROUND);
        dashedPaint.setStrokeCap(Paint.Cap.ROUND);
        dashedPaint.setColor(ContextCompat.getColor(getContext(), R.color.greyscale_3));
        dashedPaint.setDither(false);
        // Dash pattern of a 1 dp dash followed by a 4 dp gap, used for the future part of the
        // graph.
        dashedPaint.setPathEffect(new DashPathEffect(new float[] {DisplayUtils.dpToPx(1.0f), DisplayUtils.dpToPx(4.0f)}, 0.0f));
        markerPaint = new Paint();
        markerPaint.setAntiAlias(true);
        markerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        markerPaint.setStrokeWidth(BalanceGraphState.thinStrokeWidth);
        markerPaint.setDither(false);
        smallRoundPaint = new Paint();
        smallRoundPaint.setAntiAlias(true);
        smallRoundPaint.setFilterBitmap(true);
        smallRoundPaint.setDither(false);
        int balanceBubbleHeight = (int) getResources().getDimension((R.dimen.balance_bubble_height));
        int balanceBubbleTopPadding = (int) getResources().getDimension((R.dimen.balance_bubble_top_padding));
        // Detailed-mode top offset is 80% of the screen height left after the bubble. For example,
        // a 2000 px screen with a 200 px bubble and 100 px top padding gives (2000-200-100)*0.8 =
        // 1360.
        topPadding = (int) ((int) (ScreenSize.height() - balanceBubbleHeight - balanceBubbleTopPadding) * 0.8f);
        BalanceGraphState.setListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector gets the first look; if it handles the event (it always claims
        // onDown), the default handling is skipped.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until BalanceGraphState has data.
        if (!BalanceGraphState.hasData()) {
            return;
        }
        // Culls a whole line set when the view is more than one screen width away from today's
        // icon. For example, with today centred at 3000 and a width of 1080, a position above 4080
        // draws only the dashed future lines, a position below 1920 draws only the past lines, and
        // anything between draws both.
        float centerX = BalanceGraphState.getDayRect(BalanceGraphState.todayIndex).centerX();
        if (currentPosition > centerX + ScreenSize.width()) {
            canvas.drawLines(BalanceGraphState.getFutureLines(), dashedPaint);
        } else if (currentPosition < centerX - ScreenSize.width()) {
            canvas.drawLines(BalanceGraphState.getPastLines(), linePaint);
        } else {
            canvas.drawLines(BalanceGraphState.getPastLines(), linePaint);
            canvas.drawLines(BalanceGraphState.getFutureLines(), dashedPaint);
        }
        // Tap targets are rebuilt from scratch, so a day whose icon is skipped in this frame
        // cannot be tapped.
        touchRects.clear();
        final List<BalanceDay> days = BalanceGraphState.getDays();
        if (rectangles == null || rectangles.size() != days.size()) {
            rectangles = new ArrayList<>(days.size());
            for (int i = 0; i < days.size(); i++) {
                rectangles.add(new RectF());
            }
        }
        double greatestValue = BalanceGraphState.getGreatestValue();
        final List<RectF> barPositions = BalanceGraphState.getIconPositions();
        for (int i = 0; i < days.size(); i++) {
            BalanceDay day = days.get(i);
            float x = barPositions.get(i).left;
            float y = barPositions.get(i).top;
            Paint paint = null;
            Bitmap bitmap;
            Bitmap badgeBitmap = null;
            double dayValue = day.amount;
            if (day.hasRound) {
                // Today's round is hidden until setDrawTodayRound(true); skipping here also leaves
                // it without a tap target.
                if (i == BalanceGraphState.todayIndex && !drawTodayRound) {
                    continue;
                } else if (i < BalanceGraphState.todayIndex) {
                    // bitmapPaint is shared by every branch, so each branch must set its colour
                    // filter. Past and today icons are multiplied by the accent colour, and future
                    // icons clear the filter.
                    paint = bitmapPaint;
                    paint.setColorFilter(new PorterDuffColorFilter(BalanceGraphState.accentColor, PorterDuff.Mode.MULTIPLY));
                    // Icon variants come from three bands: negative, low (below 5% of the greatest
                    // value), and high. For example, with a greatest value of 10000, an amount of
                    // 300 is low and 800 is high.
                    if (dayValue < 0d) {
                        bitmap = BalanceGraphState.pastNegativeRound;
                    } else if (dayValue < greatestValue * 0.05f) {
                        bitmap = BalanceGraphState.pastLowRound;
                        badgeBitmap = BalanceGraphState.pastLowBadge;
                    } else {
                        bitmap = BalanceGraphState.pastHighRound;
                        badgeBitmap = BalanceGraphState.pastHighBadge;
                    }
                } else if (i == BalanceGraphState.todayIndex) {
                    paint = bitmapPaint;
                    paint.setColorFilter(new PorterDuffColorFilter(BalanceGraphState.accentColor, PorterDuff.Mode.MULTIPLY));
                    if (dayValue < 0d) {
                        bitmap = BalanceGraphState.todayNegativeRound;
                        badgeBitmap = BalanceGraphState.todayNegativeBadge;
                    } else if (dayValue < greatestValue * 0.05f) {
                        bitmap = BalanceGraphState.todayLowRound;
                        badgeBitmap = BalanceGraphState.todayLowBadge;
                    } else {
                        bitmap = BalanceGraphState.todayHighRound;
                        badgeBitmap = BalanceGraphState.todayHighBadge;
                    }
                } else {
                    paint = bitmapPaint;
                    paint.setColorFilter(null);
                    if (dayValue < 0d) {
                        bitmap = BalanceGraphState.futureNegativeRound;
                    } else if (dayValue < greatestValue * 0.05f) {
                        bitmap = BalanceGraphState.futureLowRound;
                    } else {
                        bitmap = BalanceGraphState.futureHighRound;
                    }
                }
            } else if (detailsPending && day.hasSmallRound) {
                paint = smallRoundPaint;
                if (dayValue < 0d) {
                    bitmap = BalanceGraphState.smallNegativeRound;
                } else if (dayValue < greatestValue * 0.05f) {
                    bitmap = BalanceGraphState.smallLowRound;
                } else {
                    bitmap = BalanceGraphState.smallHighRound;
                }
            } else {
                continue;
            }

            if (bitmap != null && paint != null) {

                RectF rect = rectangles.get(i);
                // The rectangle matches the icon's bitmap size at the truncated icon position. The
                // same object goes into touchRects, so targets reflect this frame's layout.
                rect.set((int) x, (int) y, (int) x + bitmap.getWidth(), (int) y + bitmap.getHeight());
                touchRects.append(i, rectangles.get(i));

                if (BalanceGraphState.isVisible(currentPosition, rect)) {
                    SparseArray<RectF> balanceRects = BalanceGraphState.getBalanceRects();
                    // Marker lines appear only outside detailed mode, when enabled and when the
                    // day has a balance rectangle.
                    if (balanceRects != null && drawLinesToBalance && !BalanceGraphState.isDetailedMode()) {
                        RectF balance = balanceRects.get(i);
                        if (balance != null) {
                            // The line ends at the balance rectangle's top edge when the icon
                            // centre is above it, and at its bottom edge otherwise.
                            float balanceOrBarBottom = rect.centerY() < balance.top ? balance.top : balance.bottom;
                            int todayIndex = BalanceGraphState.todayIndex;
                            int markerColor = getResources().getColor(R.color.greyscale_3, null);
                            markerPaint.setColor(markerColor);
                            canvas.drawLine(rect.centerX(), rect.centerY(), rect.centerX(), balanceOrBarBottom, markerPaint);
                            canvas.drawCircle(rect.centerX(), balanceOrBarBottom, markerRadius, markerPaint);
                        }
                    }

                    // Scale factor comes from the distance between the viewport's horizontal
                    // centre (scroll offset plus half the screen width) and the icon.
                    float fade = (int) (currentPosition + ScreenSize.width() / 2.0f);
                    fade = BalanceGraphState.getScale((int) fade, rect);
                    // A factor other than 1 scales the icon and its badge together about the icon
                    // centre, inside save/restore, so later drawing is not affected.
                    if (fade != 1f) {
                        canvas.save();
                        canvas.scale(fade, fade, rect.centerX(), rect.centerY());
                        canvas.drawBitmap(bitmap, x, y, paint);
                        if (badgeBitmap != null) {
                            canvas.drawBitmap(badgeBitmap, x, y, iconPaint);
                        }
                        canvas.restore();
                    } else {
                        canvas.drawBitmap(bitmap, x, y, paint);
                        if (badgeBitmap != null) {
                            canvas.drawBitmap(badgeBitmap, x, y, iconPaint);
                        }
                    }
                }
            }

        }
        // Publishes this frame's tap targets to the shared state.
        BalanceGraphState.setTouchRects(touchRects);
    }

    public void setBalanceGraphContainerView(BalanceGraphContainerView balanceGraphContainerView) {
        containerView = balanceGraphContainerView;
    }

    public void setTopPaddingForDetailedMode(int paddingTop) {
        topPadding = paddingTop;
    }

    public void setDetailedMode(boolean isDetails) {
        setDetailedMode(isDetails, false, 0);
    }

    /**
     * Both directions run the same 500 ms animation. With isDetails true, the graph top moves down
     * by topPadding, the bottom rises by the detailed bottom offset, and small rounds fade from
     * alpha 0 to 255. With isDetails false, the bounds move back. Each frame recalculates the
     * state, refreshes the overlay shadows and redraws. The page scroll is locked on entry, and
     * the scroll view can be moved at the same time to centre a chosen icon.
     */
    public void setDetailedMode(final boolean isDetails, final boolean scrollViewAnimationEnabled, final int scrollViewDesiredAnimationPosition) {
        BalanceGraphState.setDetailedMode(isDetails);
        overlay.setBalanceGraphIsInDetailsMode(isDetails);
        if (isDetails) {
            PageNavigator.findPage(SaldoGraphPage.class).setScrollLocked(true);
        }
        // Reads back the state rather than isDetails, so the flags follow what BalanceGraphState
        // accepted.
        if (BalanceGraphState.isDetailedMode()) {
            detailsPending = true;
            drawLinesToBalance = false;
        }
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (isDetails) {
                    // Linear interpolation: at time 0.5 with topPadding 1360, the top sits 680 px
                    // below defaultGraphTop.
                    BalanceGraphState.graphTop = (int) (BalanceGraphState.defaultGraphTop + (float) (topPadding) * interpolatedTime);
                    BalanceGraphState.graphBottom = BalanceGraphState.defaultGraphBottom - (int) (BalanceGraphState.getDetailedBottomOffset() * interpolatedTime);
                    setSmallRoundPaintAlpha((int) (255.0f * interpolatedTime));
                } else {
                    BalanceGraphState.graphTop = (int) (BalanceGraphState.defaultGraphTop + (float) (topPadding) - (float) (topPadding) * interpolatedTime);
                    BalanceGraphState.graphBottom = BalanceGraphState.defaultGraphBottom - BalanceGraphState.getDetailedBottomOffset() + (int) (BalanceGraphState.getDetailedBottomOffset() * interpolatedTime);
                    // Exit cleanup runs only on the last frame, after the bounds are back at their
                    // defaults.
                    if (interpolatedTime == 1.0f) {
                        detailsPending = false;
                        drawLinesToBalance = BalanceGraphState.resetLinesToBalance();
                        // Move the overlay texts back from their current places to the icons
                        if (overlay.labelRects.size() > 0) {
                            // Separate copies of the current label rectangles are passed as the
                            // start state of the move and to its end listener, so neither shares
                            // the live labelRects instances.
                            SparseArray<RectF> startRects = BalanceGraphTextShadowOverlayView.copyRects(overlay.labelRects);
                            SparseArray<RectF> endRects = BalanceGraphTextShadowOverlayView.copyRects(overlay.labelRects);
                            Animation moveAnimation = new BalanceGraphTextShadowOverlayView$5(overlay, touchRects, startRects, true);
                            moveAnimation.setInterpolator(new LinearInterpolator());
                            moveAnimation.setDuration(300L);
                            moveAnimation.setAnimationListener(new BalanceGraphTextShadowOverlayView$8(overlay, true, touchRects, endRects, null));
                            overlay.startAnimation(moveAnimation);
                        }
                    }
                }

                // On the final frame the transition is finished and the container is told about
                // detailed mode (only when entering); earlier frames just update the transition.
                if (interpolatedTime == 1.0f) {
                    if (isDetails) {
                        containerView.setDetailedMode(true);
                    }
                    BalanceGraphState.finishTransition();
                } else {
                    BalanceGraphState.updateTransition();
                }

                BalanceGraphState.recalculate(isDetails);
                overlay.refreshShadows();
                overlay.updateShadowAlpha(interpolatedTime, currentPosition);
                invalidate();
            }
        };
        a.setDuration(500L);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the finished animation from the view.
                setAnimation(null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (isDetails) {
            // Only entering sets the animating flag; while it is set, taps are ignored.
            BalanceGraphState.setAnimating(true);
        }
        startAnimation(a);
        if (scrollViewAnimationEnabled) {
            scrollView.scrollToPosition(scrollViewDesiredAnimationPosition);
        }
    }

    public void setScrollView(BalanceGraphScrollView balanceGraphScrollView) {
        scrollView = balanceGraphScrollView;
    }

    @Override
    public final void onScroll(int posX) {
        // Stores the new scroll offset and redraws, since culling and scaling depend on it.
        currentPosition = posX;
        invalidate();
    }


    public void setOverlay(BalanceGraphTextShadowOverlayView balanceGraphTextShadowOverlayView) {
        overlay = balanceGraphTextShadowOverlayView;
    }

    public void setDrawLinesToBalance(boolean enable) {
        drawLinesToBalance = enable;
    }

    /**
     * Enabling triggers a redraw so today's round appears at once; disabling takes effect on the
     * next draw.
     */
    public void setDrawTodayRound(boolean enable) {
        drawTodayRound = enable;
        if (enable) {
            invalidate();
        }
    }

    public void setSmallRoundPaintAlpha(int alpha) {
        smallRoundPaint.setAlpha(alpha);
    }


    /**
     * Gesture listener for tap and doubletap events
     */
    final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public final boolean onDown(MotionEvent e) {
            // Returning true on down is what lets GestureDetector go on to report taps and double
            // taps for this gesture.
            return true;
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            // Taps are ignored until a container is attached and while an animation flag is set.
            if (containerView == null || BalanceGraphState.isAnimating()) {
                return super.onSingleTapUp(event);
            }
            // Builds a 48 dp square around the touch point, so icons smaller than a finger can
            // still be hit.
            int touchSize = (int) DisplayUtils.dpToPx(24.0f);
            RectF tapTarget = new RectF(x - touchSize, y - touchSize, x + touchSize, y + touchSize);

            // Only the first intersecting target in key order is handled.
            for (int rectRef = 0; rectRef < touchRects.size(); rectRef++) {
                RectF rect = touchRects.get(touchRects.keyAt(rectRef));
                if (RectF.intersects(rect, tapTarget)) {
                    // The target scroll position centres the icon: its centre x minus half the
                    // screen width. Outside detailed mode, a tap enters detailed mode and scrolls
                    // there. Inside detailed mode, a tap on the already centred icon (within
                    // scrollTolerance) leaves detailed mode, and a tap on any other icon only
                    // scrolls to it.
                    if (!BalanceGraphState.isDetailedMode()) {
                        setDetailedMode(true, true, (int) (rect.centerX() - ScreenSize.width() / 2.0f));
                    } else if (Math.abs(scrollView.getScrollX() - (rect.centerX() - ScreenSize.width() / 2.0f)) <= scrollTolerance) {
                        containerView.setDetailedMode(false);
                    } else {
                        scrollView.scrollToPosition((int) (rect.centerX() - ScreenSize.width() / 2.0f));
                    }
                    break;
                }
            }
            return super.onSingleTapUp(event);
        }

        /**
         * Tells BalanceGraphContainerView to handle the double tap.
         *
         * @param e The motion event that occurred.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Makes the container's scroll view skip its next intercept and zoom out to the
            // container's zoom-out scale; the double tap is always reported as consumed.
            BalanceGraphContainerView containerView = BalanceGraphView.this.containerView;
            containerView.scrollView.setWillIgnoreNextInterceptEvent();
            containerView.scrollView.zoomTo(BalanceGraphContainerView.getZoomOutScale());

            return true;
        }
    }
}
