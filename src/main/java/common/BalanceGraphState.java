package common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import core.BalanceDay;
import o.ScreenSize;

/**
 * The balance graph's shared state (its container, graph view, scroll view and label overlay read
 * it): the day points of the loaded balance history, their icons and lines between graphTop and
 * graphBottom, detail mode and the areas the scroll view snaps to.
 */
public final class BalanceGraphState {

    /** The graph view, told to redraw when the points change. */
    public interface Listener {
        void onScroll(int scrollX);
    }

    public static final float lineStrokeWidth = DisplayUtils.dpToPx(2f);
    public static final float thinStrokeWidth = DisplayUtils.dpToPx(1f);
    public static final int peekThreshold = (int) DisplayUtils.dpToPx(40f);
    /** Width of one day: a week fills the screen. */
    public static final int dayStep = (int) (ScreenSize.width() / 7);
    /**
     * Left padding of the week header and the days: the graph's first day can stand in the middle of
     * the screen, so that the day a scroll position selects is the one in the middle.
     */
    public static final int headerPadding = (int) ((ScreenSize.width() - dayStep) / 2);
    public static int accentColor = 0xFF00539B;
    public static int todayIndex;
    public static final int defaultGraphTop = (int) (ScreenSize.height() * 0.3f);
    public static final int defaultGraphBottom = (int) (ScreenSize.height() * 0.6f);
    public static int graphTop = defaultGraphTop;
    public static int graphBottom = defaultGraphBottom;

    public static final Bitmap pastHighRound = round(24, true, 0);
    public static final Bitmap pastLowRound = round(18, true, 0);
    public static final Bitmap pastNegativeRound = round(18, false, 0);
    public static final Bitmap pastHighBadge = round(24, true, 8);
    public static final Bitmap pastLowBadge = round(18, true, 6);
    public static final Bitmap todayHighRound = round(32, true, 0);
    public static final Bitmap todayLowRound = round(26, true, 0);
    public static final Bitmap todayNegativeRound = round(26, false, 0);
    public static final Bitmap todayHighBadge = round(32, true, 10);
    public static final Bitmap todayLowBadge = round(26, true, 8);
    public static final Bitmap todayNegativeBadge = round(26, true, 8);
    public static final Bitmap futureHighRound = round(24, false, 0);
    public static final Bitmap futureLowRound = round(18, false, 0);
    public static final Bitmap futureNegativeRound = round(18, false, 0);
    public static final Bitmap smallHighRound = round(8, true, 0);
    public static final Bitmap smallLowRound = round(6, true, 0);
    public static final Bitmap smallNegativeRound = round(6, false, 0);

    private static final List<BalanceDay> days = new ArrayList<>();
    private static final List<RectF> iconPositions = new ArrayList<>();
    private static float[] pastLines = new float[0];
    private static float[] futureLines = new float[0];
    private static SparseArray<RectF> itemAreas;
    private static SparseArray<RectF> touchRects;
    private static SparseArray<RectF> balanceRects;
    private static boolean detailedMode;
    private static boolean animating;
    private static boolean transitioning;
    private static boolean snapEnabled;
    private static int scrollPosition;
    private static Listener listener;

    private BalanceGraphState() {
    }

    /** A round icon (white, tinted when drawn): filled or a ring, with a dot of dotDp inside for a badge. */
    private static Bitmap round(int sizeDp, boolean filled, int dotDp) {
        int size = Math.max(1, (int) DisplayUtils.dpToPx(sizeDp));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
        Canvas canvas = new Canvas(bitmap);
        if (dotDp > 0) {
            canvas.drawCircle(size / 2f, size / 2f, DisplayUtils.dpToPx(dotDp) / 2f, paint);
            return bitmap;
        }
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(thinStrokeWidth * 2);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - thinStrokeWidth * 2, paint);
        return bitmap;
    }

    public static void setListener(Listener graphListener) {
        listener = graphListener;
    }

    /** Takes the points of the loaded history (today from common.AccountManager) and lays them out. */
    public static void setPoints(List<BalanceDay> points) {
        days.clear();
        if (points != null) {
            days.addAll(points);
        }
        BalanceHistory history = ServiceLocator.get(AccountManager.class).getResult();
        todayIndex = history == null || days.isEmpty() ? 0 : Math.min(history.todayIndex, days.size() - 1);
        recalculate(detailedMode);
        GraphHelper.dataChanged();
        if (listener != null) {
            listener.onScroll(scrollPosition);
        }
    }

    public static boolean hasData() {
        return !days.isEmpty();
    }

    public static List<BalanceDay> getDays() {
        return days;
    }

    public static double getGreatestValue() {
        double greatest = 0;
        for (BalanceDay day : days) {
            greatest = Math.max(greatest, day.amount);
        }
        return greatest;
    }

    /** Places each day's icon by its value between graphTop (greatest) and graphBottom (least), and the lines between them. */
    public static void recalculate(boolean details) {
        iconPositions.clear();
        double greatest = getGreatestValue();
        double least = 0;
        for (BalanceDay day : days) {
            least = Math.min(least, day.amount);
        }
        for (int i = 0; i < days.size(); i++) {
            BalanceDay day = days.get(i);
            float y = greatest == least ? (graphTop + graphBottom) / 2f
                    : (float) (graphBottom - (day.amount - least) / (greatest - least) * (graphBottom - graphTop));
            float half = (i == todayIndex ? todayHighRound : pastHighRound).getWidth() / 2f;
            float x = headerPadding + day.x;
            iconPositions.add(new RectF(x - half, y - half, x + half, y + half));
        }
        int past = Math.max(0, Math.min(todayIndex, days.size() - 1));
        pastLines = lines(0, past);
        futureLines = lines(past, Math.max(past, days.size() - 1));
    }

    private static float[] lines(int from, int to) {
        float[] lines = new float[Math.max(0, to - from) * 4];
        for (int i = from; i < to; i++) {
            RectF a = iconPositions.get(i);
            RectF b = iconPositions.get(i + 1);
            int at = (i - from) * 4;
            lines[at] = a.centerX();
            lines[at + 1] = a.centerY();
            lines[at + 2] = b.centerX();
            lines[at + 3] = b.centerY();
        }
        return lines;
    }

    public static float[] getPastLines() {
        return pastLines;
    }

    public static float[] getFutureLines() {
        return futureLines;
    }

    public static List<RectF> getIconPositions() {
        return iconPositions;
    }

    public static RectF getDayRect(int index) {
        if (iconPositions.isEmpty()) {
            return new RectF();
        }
        return iconPositions.get(Math.max(0, Math.min(index, iconPositions.size() - 1)));
    }

    public static boolean isVisible(int position, RectF rect) {
        return rect.right >= position && rect.left <= position + ScreenSize.width();
    }

    /** Icons shrink with their distance from the viewport centre, down to 60 %; none in detail mode. */
    public static float getScale(int center, RectF rect) {
        if (detailedMode) {
            return 1f;
        }
        return Math.max(0.6f, 1f - Math.abs(rect.centerX() - center) / ScreenSize.width() * 0.4f);
    }

    public static int getDetailedBottomOffset() {
        return (int) (ScreenSize.height() * 0.1f);
    }

    public static boolean isDetailedMode() {
        return detailedMode;
    }

    public static void setDetailedMode(boolean details) {
        detailedMode = details;
    }

    public static boolean isAnimating() {
        return animating;
    }

    public static void setAnimating(boolean isAnimating) {
        animating = isAnimating;
    }

    public static void updateTransition() {
        transitioning = true;
    }

    public static void finishTransition() {
        transitioning = false;
        animating = false;
    }

    /** Lines from the icons to their balance labels are drawn outside detail mode. */
    public static boolean resetLinesToBalance() {
        return !detailedMode;
    }

    public static boolean isSnapEnabled() {
        return snapEnabled && !transitioning;
    }

    public static void setSnapEnabled(boolean enabled) {
        snapEnabled = enabled;
    }

    public static void setScrollPosition(int position) {
        scrollPosition = position;
    }

    /** The week columns of the header, which the scroll view snaps to outside detail mode. */
    public static void setItemAreas(List<View> cells) {
        itemAreas = new SparseArray<>();
        for (int i = 0; i < cells.size(); i++) {
            View cell = cells.get(i);
            itemAreas.put(i, new RectF(cell.getLeft(), cell.getTop(), cell.getRight(), cell.getBottom()));
        }
    }

    /** Snap areas: the day icons in detail mode, else the week columns. */
    public static SparseArray<RectF> getItemAreas() {
        return detailedMode && touchRects != null ? touchRects : itemAreas;
    }

    public static void setTouchRects(SparseArray<RectF> rects) {
        touchRects = rects;
    }

    public static SparseArray<RectF> getBalanceRects() {
        return balanceRects;
    }

    public static void setBalanceRects(SparseArray<RectF> rects) {
        balanceRects = rects;
    }
}
