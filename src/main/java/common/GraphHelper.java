/*
 * Static state and helpers shared between BalanceGraphState and one registered overlay.
 * dataChanged copies today's index into centerIndex before notifying the overlay, so the points it
 * then reads mark that day as pinned. The points and index lists are rebuilt from the days on
 * every call. Shadow size and alpha come from each label's height within the graph, and the gap
 * between currentLevel and targetLevel sets the shadows' spread.
 */
package common;

import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import core.BalanceDay;
import o.ScreenSize;

/**
 * The balance labels over the graph (the overlay view): one point per day of common.BalanceGraphState,
 * shown for the days with a round icon, today's in the centre; their rects and shadows.
 */
public final class GraphHelper {

    /** The overlay: rebuilt when the points change. */
    public interface GraphListener {
        void onDataChanged();

        void onLayoutReady();
    }

    /** The overlay's shadows, refreshed while the graph moves. */
    public interface ShadowRefresher {
        void refreshShadows();

        void updateShadowAlpha(float interpolatedTime, int level);
    }

    /**
     * Left edge that spreadLabels keeps every label's margin at or beyond.
     */
    public static final int graphLeft = BalanceGraphState.headerPadding;
    /**
     * Stays 0 until dataChanged first runs, so before then the first day counts as pinned.
     */
    public static int centerIndex;
    /**
     * The offsets are computed once, when the class loads, from the system display metrics.
     */
    public static final int topOffsetPos = (int) DisplayUtils.dpToPx(4f);
    public static final int topOffsetNeg = (int) DisplayUtils.dpToPx(8f);
    public static final int centerOffsetPos = (int) DisplayUtils.dpToPx(12f);
    public static final int centerOffsetNeg = (int) DisplayUtils.dpToPx(16f);
    public static final int bottomOffsetPos = (int) DisplayUtils.dpToPx(4f);
    public static final int bottomOffsetNeg = (int) DisplayUtils.dpToPx(8f);
    public static float currentLevel;
    public static float targetLevel;
    /**
     * Only one overlay is held: register replaces any earlier one, and the static field keeps it
     * reachable until then.
     */
    private static GraphListener listener;

    private GraphHelper() {
    }

    public static void register(GraphListener overlay) {
        listener = overlay;
    }

    static void dataChanged() {
        centerIndex = BalanceGraphState.todayIndex;
        if (listener != null) {
            listener.onDataChanged();
        }
    }

    public static List<GraphPoint> getPoints() {
        List<GraphPoint> points = new ArrayList<>();
        List<BalanceDay> days = BalanceGraphState.getDays();
        // Points follow the days' order: visible when the day has a round icon, pinned only at
        // centerIndex.
        for (int i = 0; i < days.size(); i++) {
            BalanceDay day = days.get(i);
            points.add(new GraphPoint(day.x, day.value, day.hasRound, i == centerIndex));
        }
        return points;
    }

    /** Where the labels stand: on top of their day's icon. */
    public static List<RectF> getRects() {
        return BalanceGraphState.getIconPositions();
    }

    public static List<RectF> getTargetRects(boolean detailsMode) {
        return getRects();
    }

    /**
     * The indices come in day order. Together with getFadeIndices they split the days, so every
     * index is in exactly one of the two lists.
     */
    public static List<Integer> getVisibleIndices() {
        List<Integer> indices = new ArrayList<>();
        List<BalanceDay> days = BalanceGraphState.getDays();
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).hasRound) {
                indices.add(i);
            }
        }
        return indices;
    }

    /** The days whose shadows show only in detail mode. */
    public static List<Integer> getFadeIndices() {
        List<Integer> indices = new ArrayList<>();
        List<BalanceDay> days = BalanceGraphState.getDays();
        for (int i = 0; i < days.size(); i++) {
            if (!days.get(i).hasRound) {
                indices.add(i);
            }
        }
        return indices;
    }

    public static boolean isActive(int index) {
        // In detailed mode every day is active; otherwise only days with a round icon are. The
        // visible list is rebuilt on each call.
        return BalanceGraphState.isDetailedMode() || getVisibleIndices().contains(index);
    }

    /** Whether the view's rect is on screen at scroll position level. */
    public static boolean isInRect(int level, Rect rect) {
        // Tests horizontal overlap with the window from level to level plus the screen width;
        // touching edges count as on screen.
        return rect.right >= level && rect.left <= level + ScreenSize.width();
    }

    private static float height(float top) {
        // Maps a top to a value from 0 at graphBottom to 1 at graphTop, clamped to that range.
        // With a bottom of 500 and a top of 100, a label at 300 gives 0.5. The span is at least 1,
        // so a zero-height graph does not divide by zero.
        float span = Math.max(1, BalanceGraphState.graphBottom - BalanceGraphState.graphTop);
        return Math.max(0f, Math.min(1f, (BalanceGraphState.graphBottom - top) / span));
    }

    /** Shadows of higher labels are wider and fainter. */
    public static float shadowRadius(float top) {
        // The radius ranges from 10dp at the bottom to 20dp at the top; a height of 0.5 gives
        // 15dp.
        return DisplayUtils.dpToPx(10f) * (1f + height(top));
    }

    public static int shadowAlpha(float top) {
        // The alpha falls from 90 at the bottom to 30 at the top; a height of 0.5 gives 60.
        return (int) (90 - 60 * height(top));
    }

    public static float getShadowTopMargin() {
        // Shadows start 24dp below the graph's bottom.
        return BalanceGraphState.graphBottom + DisplayUtils.dpToPx(24f);
    }

    /** Keeps the labels inside the graph's left edge. */
    public static void spreadLabels(SparseArray<View> labels) {
        for (int i = 0; i < labels.size(); i++) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) labels.valueAt(i).getLayoutParams();
            // Only margins left of graphLeft are raised, and views without layout params are
            // skipped. Each label must sit in a FrameLayout, or the cast fails.
            if (params != null && params.leftMargin < graphLeft) {
                params.leftMargin = graphLeft;
            }
        }
    }

    public static void updateShadows(SparseArray<View> shadows) {
        for (int i = 0; i < shadows.size(); i++) {
            // Views whose background is not a ShadowDrawable are left alone.
            if (shadows.valueAt(i).getBackground() instanceof ShadowDrawable) {
                ShadowDrawable drawable = (ShadowDrawable) shadows.valueAt(i).getBackground();
                // Spread is the distance between the two levels; it becomes 0 once
                // prepareAnimation has made them equal.
                drawable.spread = Math.abs(currentLevel - targetLevel);
                drawable.invalidateSelf();
            }
        }
    }

    public static void prepareAnimation() {
        // After this, updateShadows sets a spread of 0 until targetLevel moves again.
        currentLevel = targetLevel;
    }

    public static void applyRects(SparseArray<RectF> rects) {
        BalanceGraphState.setBalanceRects(rects);
    }

    public static void setAnimating(boolean animating) {
        BalanceGraphState.setAnimating(animating);
    }
}
