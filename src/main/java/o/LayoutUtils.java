/*
 * Sizes and places square layout items, and supplies helpers for month names and drawable
 * resources. applyBarWidths sets each item's size from its value, between smallWidth and
 * largeWidth. layoutRects then uses those sizes to place the items without overlap and returns the
 * height they take up. All size limits and the scan step come from the screen width and a
 * dimension resource, both read once during static initialisation.
 */
package o;

import android.graphics.Rect;
import android.icu.util.Calendar;

import java.util.ArrayList;
import java.util.List;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;

public final class LayoutUtils {

    /**
     * totalWidth is initialised before the static block runs, so the block can derive the other
     * sizes from it.
     */
    private final static int totalWidth = (int) ScreenSize.getWidth();
    private final static int padding;
    private final static int smallWidth;
    private final static int largeWidth;
    private final static int step;

    /**
     * Maps each scaled item's value linearly onto the range from smallWidth to largeWidth, and
     * gives UNSCALED items smallWidth. A single item gets smallWidth if it is UNSCALED and
     * largeWidth otherwise.
     */
    public static void applyBarWidths(List<LayoutItem> items) {
        int minValue = 0;
        int maxValue = 0;

        if (items.size() == 1) {
            LayoutItem item = items.get(0);
            if (item.type == TypeCodes.UNSCALED) {
                item.size = smallWidth;
            } else {
                item.size = largeWidth;
            }
            return;
        }

        // Both bounds start at 0, so the range always includes 0. With values 20 and 80, min stays
        // 0 and max becomes 80. Only non-UNSCALED items count toward the range.
        for (LayoutItem entry : items) {
            if (entry.type != TypeCodes.UNSCALED) {
                if (minValue > entry.value) {
                    minValue = entry.value;
                }
                if (maxValue < entry.value) {
                    maxValue = entry.value;
                }
            }
        }

        for (LayoutItem entry : items) {
            if (entry.type == TypeCodes.UNSCALED) {
                entry.size = smallWidth;
            } else {
                // For example, value 40 in the range 0 to 80 gives 0.5, so the size lands halfway
                // between smallWidth and largeWidth.
                final double val = (double) (entry.value - minValue) / (maxValue - minValue);
                entry.size = (int) ((largeWidth - smallWidth) * val) + smallWidth;
            }
        }
    }

    /**
     * Calendar.MONTH is zero-based, and MonthNames.forMonth receives that index unchanged.
     */
    public static String formatMonthYear(Long timestamp) {
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        final int year = cal.get(Calendar.YEAR);
        final int month = cal.get(Calendar.MONTH);
        return MonthNames.forMonth(month) + " " + year;
    }

    public static String formatMonth(Long timestamp) {
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        final int month = cal.get(Calendar.MONTH);
        return MonthNames.forMonth(month);
    }

    /**
     * Returns the tuntematon drawable when the item has no icon or its icon cannot be resolved.
     */
    public static int getIconResId(IconSource viewModel) {
        int iconResId = 0;
        if (viewModel.icon != null) {
            iconResId = lookupDrawable(viewModel.icon);
        }
        if (iconResId == 0) {
            iconResId = R.drawable.tuntematon;
        }
        return iconResId;
    }

    /**
     * getIdentifier returns 0 for an unknown name, and that case falls back to the tuntematon
     * drawable.
     */
    public static int lookupDrawable(IconInfo viewModel) {
        int drawableRedId = 0;
        if (viewModel != null) {
            drawableRedId = Pivo.getAppContext().getResources().getIdentifier(viewModel.drawableName, "drawable", Pivo.getAppContext().getPackageName());
        }
        if (drawableRedId == 0) {
            drawableRedId = R.drawable.tuntematon;
        }
        return drawableRedId;
    }

    /**
     * Places each item's square greedily, in list order. The first item goes at the origin with no
     * padding. Each later item goes at the first free spot found by scanning rows top to bottom
     * and columns left to right, one step at a time. An item's bounds stay unchanged if no spot
     * exists below y = 10,000.
     */
    public static int layoutRects(List<LayoutItem> sources, int targetWidth) {
        final List<Rect> placedRects = new ArrayList<>();
        int maxPlacedBottom = 0;
        for (LayoutItem source : sources) {
            final Rect rect = new Rect();
            if (placedRects.isEmpty()) {
                rect.left = 0;
                rect.right = 0 + source.size;
                rect.top = 0;
                rect.bottom = 0 + source.size;
                source.bounds = rect;
                placedRects.add(rect);
                maxPlacedBottom = rect.bottom;
                continue;
            }

            boolean placed = false;
            for (int y = 0; y < 10_000 && !placed; y += step) {
                // The left edge stays below targetWidth minus the size, which keeps the square's
                // unpadded width inside the target width.
                for (int x = 0; x < (targetWidth - source.size); x += step) {
                    rect.left = x;
                    // Adding half the padding to the right and bottom edges keeps placed squares
                    // apart by at least that gap.
                    rect.right = x + source.size + padding / 2;
                    rect.top = y;
                    rect.bottom = y + source.size + padding / 2;
                    boolean intersects = false;
                    for (Rect other : placedRects) {
                        if (Rect.intersects(other, rect)) {
                            intersects = true;
                            break;
                        }
                    }
                    if (intersects) {
                        continue;
                    }

                    source.bounds = rect;
                    placedRects.add(rect);
                    if (rect.bottom > maxPlacedBottom) {
                        maxPlacedBottom = rect.bottom;
                    }
                    placed = true;
                    break;
                }
            }
        }

        // The lowest bottom edge among the placed squares is the height the layout needs.
        return maxPlacedBottom;
    }

    static {
        padding = (int) Pivo.getAppContext().getResources().getDimension(2131165374);
        // With a width of 1080 and padding of 20, smallWidth is 270 - 40 = 230 and largeWidth is
        // 702 - 40 = 662.
        smallWidth = (int) (totalWidth * 0.25f) - padding * 2;
        largeWidth = (int) (totalWidth * 0.65f) - padding * 2;
        step = padding;
    }

}
