package common;

import android.graphics.RectF;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import fi.op.android.lompsa.util.LocalizationUtil;

/**
 * Sizes and places the category circles of a budget month, and names the month.
 */
public final class BudgetUtils {

    static final float MIN_SIZE_DP = 72f;
    static final float MAX_SIZE_DP = 160f;

    private BudgetUtils() {
    }

    /** "joulukuu 2026": the month of the date, in the app's language. */
    public static String formatMonth(Long date) {
        return new SimpleDateFormat("LLLL yyyy", LocalizationUtil.getCurrentLocale()).format(new Date(date));
    }

    /** The largest amount gets the largest circle; a circle's area follows its amount. */
    public static void calculateSizes(List<CategoryBubble> bubbles) {
        double max = 0;
        for (CategoryBubble bubble : bubbles) {
            max = Math.max(max, Math.abs(bubble.amount));
        }
        float min = DisplayUtils.dpToPx(MIN_SIZE_DP);
        float span = DisplayUtils.dpToPx(MAX_SIZE_DP) - min;
        for (CategoryBubble bubble : bubbles) {
            double share = max > 0 ? Math.sqrt(Math.abs(bubble.amount) / max) : 0;
            bubble.size = (int) (min + span * share);
        }
    }

    /**
     * Places the circles in rows from left to right within the width, each row as high as its
     * largest circle; returns the height they take.
     */
    public static int layoutCircles(List<CategoryBubble> bubbles, int width) {
        float x = 0;
        float y = 0;
        float rowHeight = 0;
        for (CategoryBubble bubble : bubbles) {
            if (x > 0 && x + bubble.size > width) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            bubble.bounds = new RectF(x, y, x + bubble.size, y + bubble.size);
            x += bubble.size;
            rowHeight = Math.max(rowHeight, bubble.size);
        }
        return (int) (y + rowHeight);
    }
}
