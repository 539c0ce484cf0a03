/*
 * Keeps one static, process-wide layout model for a horizontally scrolling chart of ChartPoint
 * values drawn as bitmaps, and holds the curve through them and the visibility of the views laid
 * over it. ensureInit loads bitmaps and default margins once, and keeps re-reading lastIndex and
 * currentIndex from the registered ChartDataSource until that source is READY. setDataPoints
 * stores the points, caches maxY, derives the vertical scale in computeSlope and calls
 * rebuildCurve. rebuildCurve smooths the point centres from computeRects and splits them at
 * currentIndex into left and right segment arrays. Almost every accessor calls ensureInit first,
 * so callers need no set-up order, and clearAll returns the shared state to its defaults.
 */
package common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class ChartLayout {
    /**
     * Holds the caller's list itself, not a copy, so clearAll empties that caller's list too.
     */
    private static List<ChartPoint> dataPoints;
    private static SparseArray<View> viewsById;
    private static SparseArray<View> viewsByIdMenu;
    private static SparseArray<RectF> windowTitleRects;
    private static SparseArray<RectF> logoRects;
    private static List<View> viewList;

    public static final int spacing = (int) ScreenUtils.dpToPx(50f);
    public static final int spacingCopy = spacing;
    public static final float lineWidth = ScreenUtils.dpToPx(3f);
    public static final float baseScale = ScreenUtils.dpToPx(2f);
    /**
     * One seventh of the screen width, truncated; for example a 1080 px screen gives 154, so stepX
     * is 462.
     */
    public static final int unitWidth = (int) (ScreenUtils.getScreenWidth() / 7f);
    /**
     * Horizontal offset added to every point's x in computeRects before the half-width is
     * subtracted.
     */
    public static final int stepX = unitWidth * 3;

    /**
     * Returned by computeRects whenever dataPoints is null; one instance is shared by all such
     * calls.
     */
    private static final List<RectF> emptyRects = new ArrayList<>();

    /** Bitmaps and their dimensions */
    public static Bitmap pastFull, pastFullInner, pastHalf, pastHalfInner, pastLowBitmapHolder;
    public static int pastFullWidth, pastHalfWidth, pastLowWidth, pastFullHeight, pastHalfHeight, pastLowHeight;

    public static Bitmap todayFullBitmap, todayFullInner, todayHalfBitmap, todayHalfInner, todayLowBitmap, todayLowInner;
    public static int todayFullWidth, todayHalfWidth, todayLowWidth, todayFullHeight, todayHalfHeight, todayLowHeight;

    public static Bitmap futureFullBitmap, futureHalfBitmap, futureLowBitmap;
    public static int futureFullWidth, futureHalfWidth, futureLowWidth, futureFullHeight, futureHalfHeight, futureLowHeight;

    public static Bitmap miniFull, miniHalf, miniLow;
    public static int miniFullWidth, miniHalfWidth, miniLowWidth, miniFullHeight, miniHalfHeight, miniLowHeight;

    /**
     * Chart geometry and layout
     */
    private static int donutShadowHeight;
    /**
     * chartTop and chartBottom are the live margins; computeRects(true) and clearAll put them back
     * to the defaults. currentIndex splits points into past, today and future.
     */
    public static int chartTop, chartTopDefault, chartBottom, chartBottomDefault, chartHeight, currentIndex, lastIndex;

    /**
     * Colors & niche constants
     */
    public static int primaryColor = ResourceUtils.getColor(fi.op.android.lompsa.app.Pivo.getAppContext(), 2131099949);
    public static int secondaryColor = ResourceUtils.getColor(fi.op.android.lompsa.app.Pivo.getAppContext(), 2131100016);

    /**
     * Filled in ensureInit: keys 2..7 map to 0..5 and key 1 maps to 6.
     */
    private static SparseIntArray pointIndexMap = new SparseIntArray();
    /**
     * maxY is the largest non-negative value; 0 means "not computed", so getMaxY rescans whenever
     * it is 0.
     */
    private static double minY, maxY;
    /**
     * NaN until computeSlope finishes with data; hasDataPoints reads it as the "layout ready"
     * signal.
     */
    private static double slope = Double.NaN;
    public static int splitValue = 0;

    /**
     * Both arrays hold four floats per segment (start x, start y, end x, end y), as built by
     * toFloatArray.
     */
    private static float[] leftControlPoints = new float[0];
    private static float[] rightControlPoints = new float[0];

    /**
     * Reused between calls and reallocated only when the point count changes, so a list from
     * getRects changes under its holder on the next computeRects.
     */
    private static List<RectF> rectCache;

    /**
     * Each entry is reset by setDataPoints and refreshed by refreshAll.
     */
    private static List<Refreshable> refreshables = new ArrayList<>();
    private static List<ActionModeListener> actionModeListeners = new ArrayList<>();
    private static List<ScrollListener> scrollListeners = new ArrayList<>();

    private static boolean isShowingAll = false;
    private static boolean flagMenuPrepared = false;
    /**
     * Taken from the screen size when the class loads; updateVisibility uses it as the size of the
     * visible window.
     */
    private static int viewportHeight = (int) ScreenUtils.getScreenHeight();
    private static int viewportWidth = (int) ScreenUtils.getScreenWidth();
    private static Rect visibleRect = new Rect();
    private static Rect itemRect = new Rect();
    private static RectF reservedRect = new RectF();
    private static String labelText = null;
    private static boolean unusedFlagA = false;
    private static boolean unusedFlagB = false;
    private static boolean initialized = false;
    /**
     * Stays true until a READY data source supplies the indices, so each ensureInit retries until
     * then.
     */
    private static boolean needsRefresh = true;

    /**
     * Forces bitmaps and default geometry to load again and the indices to be read again from the
     * data source.
     */
    public static void reset() {
        initialized = false;
        needsRefresh = true;
        ensureInit();
    }

    // Loads bitmaps and geometry once, then picks up the indices once the data source is ready.
    public static void ensureInit() {
        // Runs only once per reset, so bitmaps are decoded a single time no matter how many
        // accessors call ensureInit.
        if (!initialized) {
            pointIndexMap.put(2, 0);
            pointIndexMap.put(3, 1);
            pointIndexMap.put(4, 2);
            pointIndexMap.put(5, 3);
            pointIndexMap.put(6, 4);
            pointIndexMap.put(7, 5);
            pointIndexMap.put(1, 6);

            Context ctx = fi.op.android.lompsa.app.Pivo.getAppContext();
            initBitmaps(ctx);
            computeInitialGeometry(ctx);
            initialized = true;
        }
        // Until this succeeds, currentIndex and lastIndex keep their earlier values (0 before the
        // first success); an empty point list gives lastIndex -1.
        if (needsRefresh) {
            ChartDataSource provider = ServiceRegistry.get(ChartDataSource.class);
            if (provider != null && provider.getState() == DataLoader.State.READY
                    && provider.getData() != null) {
                lastIndex = ((ChartData) provider.getData()).points.size() - 1;
                currentIndex = provider.todayIndex;
                needsRefresh = false;
            }
        }
    }

    /**
     * Decodes every chart bitmap and caches its size; computeRects reads only the cached widths
     * and heights, so they must match the bitmaps drawn.
     */
    private static void initBitmaps(Context ctx) {
        // Past
        pastFull = BitmapFactory.decodeResource(ctx.getResources(), fi.op.android.lompsa.R.drawable.past_full);
        pastFullInner = BitmapFactory.decodeResource(ctx.getResources(), fi.op.android.lompsa.R.drawable.past_full_inner);
        pastHalf = BitmapFactory.decodeResource(ctx.getResources(), fi.op.android.lompsa.R.drawable.past_half);
        pastHalfInner = BitmapFactory.decodeResource(ctx.getResources(), fi.op.android.lompsa.R.drawable.past_half_inner);
        pastLowBitmapHolder = BitmapFactory.decodeResource(ctx.getResources(), fi.op.android.lompsa.R.drawable.past_low);
        pastFullWidth = pastFull.getWidth(); pastHalfWidth = pastHalf.getWidth(); pastLowWidth = pastLowBitmapHolder.getWidth();
        pastFullHeight = pastFull.getHeight(); pastHalfHeight = pastHalf.getHeight(); pastLowHeight = pastLowBitmapHolder.getHeight();

        // Today
        todayFullBitmap = BitmapFactory.decodeResource(ctx.getResources(), fi.op.android.lompsa.R.drawable.today_full);
        todayFullInner = BitmapFactory.decodeResource(ctx.getResources(), fi.op.android.lompsa.R.drawable.today_full_inner);
        todayHalfBitmap = BitmapFactory.decodeResource(ctx.getResources(), fi.op.android.lompsa.R.drawable.today_half);
        todayHalfInner = BitmapFactory.decodeResource(ctx.getResources(), fi.op.android.lompsa.R.drawable.today_half_inner);
        todayLowBitmap = BitmapFactory.decodeResource(ctx.getResources(), fi.op.android.lompsa.R.drawable.today_low);
        todayLowInner = BitmapFactory.decodeResource(ctx.getResources(), fi.op.android.lompsa.R.drawable.today_low_inner);
        todayFullWidth = todayFullBitmap.getWidth(); todayHalfWidth = todayHalfBitmap.getWidth(); todayLowWidth = todayLowBitmap.getWidth();
        todayFullHeight = todayFullBitmap.getHeight(); todayHalfHeight = todayHalfBitmap.getHeight(); todayLowHeight = todayLowBitmap.getHeight();

        // Future
        futureFullBitmap = BitmapFactory.decodeResource(ctx.getResources(), fi.op.android.lompsa.R.drawable.future_full);
        futureHalfBitmap = BitmapFactory.decodeResource(ctx.getResources(), fi.op.android.lompsa.R.drawable.future_half);
        futureLowBitmap = BitmapFactory.decodeResource(ctx.getResources(), fi.op.android.lompsa.R.drawable.future_low);
        futureFullWidth = futureFullBitmap.getWidth(); futureHalfWidth = futureHalfBitmap.getWidth(); futureLowWidth = futureLowBitmap.getWidth();
        futureFullHeight = futureFullBitmap.getHeight(); futureHalfHeight = futureHalfBitmap.getHeight(); futureLowHeight = futureLowBitmap.getHeight();

        // Mini
        miniFull = BitmapFactory.decodeResource(ctx.getResources(), fi.op.android.lompsa.R.drawable.mini_full);
        miniHalf = BitmapFactory.decodeResource(ctx.getResources(), fi.op.android.lompsa.R.drawable.mini_half);
        miniLow = BitmapFactory.decodeResource(ctx.getResources(), fi.op.android.lompsa.R.drawable.mini_low);
        miniFullWidth = miniFull.getWidth(); miniHalfWidth = miniHalf.getWidth(); miniLowWidth = miniLow.getWidth();
        miniFullHeight = miniFull.getHeight(); miniHalfHeight = miniHalf.getHeight(); miniLowHeight = miniLow.getHeight();

        // The shadow height is subtracted from the baseline in slope, rectangle and curve clamping
        // maths.
        donutShadowHeight = ResourceUtils.getDrawable(fi.op.android.lompsa.app.Pivo.getAppContext(), fi.op.android.lompsa.R.drawable.donut_shadow).getIntrinsicHeight();
    }

    /**
     * Default margins come from the today-full bitmap height with integer halving; height 101
     * gives 50, so top is 75 and bottom 100. chartHeight is the screen height minus three
     * dimension resources.
     */
    private static void computeInitialGeometry(Context ctx) {
        chartTopDefault = (int)((todayFullHeight / 2) * 1.5f);
        chartBottomDefault = (int)((todayFullHeight / 2) * 2f);
        chartTop = chartTopDefault;
        chartBottom = chartBottomDefault;
        chartHeight = (int)(ScreenUtils.getScreenHeight() - ctx.getResources().getDimension(2131165356) - ctx.getResources().getDimension(2131165357) - ctx.getResources().getDimension(2131165358));
    }

    // --- Refresh & update logic ---
    public static void refreshAll() {
        // The slope is recomputed before refreshables run so they draw with the current vertical
        // scale.
        ensureInit();
        computeSlope();
        for (Refreshable r : refreshables) {
            r.refresh();
        }
    }

    public static float[] getLeftControlPoints() {
        ensureInit();
        return leftControlPoints;
    }

    public static float[] getRightControlPoints() {
        ensureInit();
        return rightControlPoints;
    }

    /**
     * Pixels per unit = usable height / (highest peakValue - minY). minY is reset to 0, and the
     * loop can only lower it to a non-negative value below the current one, so with this start it
     * stays 0. Example: chartHeight 1500, margins 75 and 100, shadow 40, today height 101 gives
     * 1325 - 20 - 50 = 1255 px; a peak of 2510 gives slope 0.5. An empty list returns early and
     * leaves slope as it was.
     */
    public static void computeSlope() {
        ensureInit();
        minY = 0;
        if (dataPoints == null || dataPoints.isEmpty()) return;
        double yMax = dataPoints.get(0).peakValue;
        for (ChartPoint p : dataPoints) {
            if (yMax < p.peakValue) yMax = p.peakValue;
            if (minY > p.value && p.value >= 0d) {
                minY = p.value;
            }
        }
        double delta = yMax - minY;
        ensureInit();
        int available = chartHeight - chartTop - chartBottom;
        ensureInit();
        available -= donutShadowHeight / 2;
        available -= todayFullHeight / 2;
        // available is an int and delta a double, so a zero delta gives an infinity or NaN here,
        // not an exception.
        slope = available / delta;
        // Only positive infinity (all peaks equal and space positive) is replaced; NaN or negative
        // infinity pass through.
        if (slope == Double.POSITIVE_INFINITY) slope = 1d;
    }

    /**
     * maxY is set to 0 first so getMaxY rescans the new list; refreshables are reset even when pts
     * is null.
     */
    public static void setDataPoints(List<ChartPoint> pts) {
        ensureInit();
        dataPoints = pts;
        if (dataPoints != null) {
            maxY = 0;
            getMaxY();
            computeSlope();
            rebuildCurve(false);
        }
        for (Refreshable r : refreshables) r.reset();
    }

    public static boolean hasDataPoints() {
        ensureInit();
        // Requires the slope as well as points, so it stays false after clearAll until
        // computeSlope runs with data.
        return dataPoints != null && !dataPoints.isEmpty() && !Double.isNaN(slope);
    }

    public static List<ChartPoint> getDataPoints() {
        ensureInit();
        return dataPoints;
    }

    /**
     * Maps a value to a y pixel, where y grows downward. Negative values are clamped to 0. Example
     * with base 1255, chartTop 75 and slope 0.5: value 1000 gives -500 + 1255 + 75 = 830, and
     * value 0 gives the lowest position, 1330.
     */
    private static double yForValue(double v) {
        double valueY = v;
        if (valueY < 0) valueY = 0;
        double offset = (valueY - minY) * -1d * slope;
        ensureInit();
        // Must repeat the same usable-height sum as computeSlope, or values would not fit the
        // scale.
        int base = chartHeight - chartTop - chartBottom;
        ensureInit();
        base -= donutShadowHeight / 2;
        base -= todayFullHeight / 2;
        return offset + base + chartTop;
    }

    /**
     * Builds the smoothed line through primary points (and secondary ones when includeLabel is
     * true) and splits it at the last included centre at or before currentIndex. With zero points
     * both arrays keep their earlier contents.
     */
    public static void rebuildCurve(boolean includeLabel) {
        ensureInit();
        int total = dataPoints != null ? dataPoints.size() : 0;
        if (total > 0) {
            List<PointF> centers = collectCenters(includeLabel, dataPoints.size());
            // Smoothing needs two centres to build its phantom end points, so fewer centres clear
            // the curve.
            if (centers.size() < 2) {
                leftControlPoints = new float[0];
                rightControlPoints = new float[0];
                return;
            }
            // Each gap between centres adds 19 smoothed points, so centre k sits at index 19k.
            // Example: 5 centres, 3 of them up to today: start = 2*19 + 1 = 39, the left part is
            // indices 0..38, and the right part starts at 38 so the halves join at that centre.
            // The max keeps start at 1 when no centre comes before today.
            int start = Math.max(1, (collectCenters(includeLabel, Math.min(currentIndex + 1, total)).size() - 1) * 19 + 1);
            List<PointF> smooth = smoothCurve(centers, CurveType.Centripetal);
            leftControlPoints = toFloatArray(smooth.subList(0, start));
            rightControlPoints = toFloatArray(smooth.subList(start - 1, smooth.size()));
        }
    }

    /**
     * Turns a polyline into segment pairs: the first point, each inner point twice, then the last
     * point. Points A, B, C give A B B C. Lists of two or fewer points come back as the unfilled,
     * zeroed array.
     */
    private static float[] toFloatArray(List<PointF> pts) {
        int count = pts.size();
        float[] pairs = new float[(count - 1) * 4];
        if (pts.isEmpty() || pts.size() <= 2) return pairs;
        PointF first = pts.get(0);
        pairs[0] = first.x;
        pairs[1] = first.y;
        for (int i = 1; i < count - 1; i++) {
            PointF p = pts.get(i);
            int base = 2 + (i - 1) * 4;
            pairs[base] = p.x;
            pairs[base + 1] = p.y;
            pairs[base + 2] = p.x;
            pairs[base + 3] = p.y;
        }
        int baseIndex = 2 + (count - 2) * 4;
        PointF last = pts.get(count - 1);
        pairs[baseIndex] = last.x;
        pairs[baseIndex + 1] = last.y;
        return pairs;
    }

    /**
     * Reflects the first and last steps to add phantom end points, so the curve passes through
     * every real point. It inserts them into the given list, which rebuildCurve creates fresh.
     * Each four-point window fills in its middle gap, and the shared first point of later windows
     * is dropped, so n points give (n-1)*19 + 1 results.
     */
    private static List<PointF> smoothCurve(List<PointF> points, CurveType type) {
        float dx = points.get(1).x - points.get(0).x;
        float dy = points.get(1).y - points.get(0).y;
        PointF frontDummy = new PointF(points.get(0).x - dx, points.get(0).y - dy);
        int last = points.size() - 1;
        float dx2 = points.get(last).x - points.get(last - 1).x;
        float dy2 = points.get(last).y - points.get(last - 1).y;
        PointF backDummy = new PointF(points.get(last).x + dx2, points.get(last).y + dy2);
        points.add(0, frontDummy);
        points.add(backDummy);
        List<PointF> result = new ArrayList<>();
        for (int i = 0; i < points.size() - 3; i++) {
            List<PointF> segment = interpolateSegment(points, i, 20, type);
            if (result.size() > 0) segment.remove(0);
            result.addAll(segment);
        }
        return result;
    }

    /**
     * Samples one Catmull-Rom span between points startIdx+1 and startIdx+2 at the given
     * resolution, keeping both real ends exactly. Knots are 0..3 for Uniform; otherwise they add
     * squared distance raised to 0.25 (square root of distance, Centripetal) or 0.5 (plain
     * distance, Chordal).
     */
    private static List<PointF> interpolateSegment(List<PointF> points, int startIdx, int resolution, CurveType type) {
        List<PointF> pts = new ArrayList<>();
        float[] hx = new float[4];
        float[] hy = new float[4];
        float[] weights = new float[4];
        for (int i = 0; i < 4; i++) {
            int idx = startIdx + i;
            hx[i] = points.get(idx).x;
            hy[i] = points.get(idx).y;
            weights[i] = i;
        }
        float tStart, tEnd;
        if (type == CurveType.Uniform) {
            tStart = 1;
            tEnd = 2;
        } else {
            double exp = (type == CurveType.Centripetal) ? 0.25 : 0.5;
            float accum = 0;
            for (int i = 1; i < 4; i++) {
                float dx = hx[i] - hx[i - 1];
                float ddy = hy[i] - hy[i - 1];
                accum += Math.pow(dx * dx + ddy * ddy, exp);
                weights[i] = accum;
            }
            tStart = weights[1];
            tEnd = weights[2];
        }
        // The real point is added unchanged so adjacent spans meet exactly.
        pts.add(points.get(startIdx + 1));
        ensureInit();
        // Local bound shadowing the field: the lowest y the curve may reach, half a bottom margin
        // and half a shadow above chartHeight, so overshoot cannot dip under the baseline.
        int minY = chartHeight - chartBottom / 2;
        ensureInit();
        minY -= donutShadowHeight / 2;
        for (int i = 1; i < resolution - 1; i++) {
            // Evenly spaced in knot time; with knots 1 and 2 and resolution 20 the first inner
            // sample is t = 1 + 1/19.
            float t = tStart + i * (tEnd - tStart) / (resolution - 1);
            float rx = evalCubic(hx, t, weights);
            float ry = evalCubic(hy, t, weights);
            if (Math.ceil(ry) >= minY) ry = minY;
            if (ry < 0) ry = 0;
            pts.add(new PointF(rx, ry));
        }
        pts.add(points.get(startIdx + 2));
        return pts;
    }

    /**
     * Evaluates the spline by pyramid interpolation: three linear blends, then two, then one. At t
     * = w[1] it returns v[1], and at t = w[2] it returns v[2].
     */
    private static float evalCubic(float[] v, float t, float[] w) {
        float a1 = v[0] * (w[1] - t) / (w[1] - w[0]) + v[1] * (t - w[0]) / (w[1] - w[0]);
        float a2 = v[1] * (w[2] - t) / (w[2] - w[1]) + v[2] * (t - w[1]) / (w[2] - w[1]);
        float a3 = v[2] * (w[3] - t) / (w[3] - w[2]) + v[3] * (t - w[2]) / (w[3] - w[2]);
        float b1 = a1 * (w[2] - t) / (w[2] - w[0]) + a2 * (t - w[0]) / (w[2] - w[0]);
        float b2 = a2 * (w[3] - t) / (w[3] - w[1]) + a3 * (t - w[1]) / (w[3] - w[1]);
        return b1 * (w[2] - t) / (w[2] - w[1]) + b2 * (t - w[1]) / (w[2] - w[1]);
    }

    /**
     * Rectangle centres of the first maxCount points that pass the filter; maxCount must not
     * exceed the point count, since rects and points share indices.
     */
    private static List<PointF> collectCenters(boolean includeBackup, int maxCount) {
        List<PointF> centers = new ArrayList<>();
        List<RectF> rects = getRects();
        for (int i = 0; i < maxCount; i++) {
            ChartPoint p = dataPoints.get(i);
            if (p.primary || (includeBackup && p.secondary)) {
                centers.add(new PointF(rects.get(i).centerX(), rects.get(i).centerY()));
            }
        }
        return centers;
    }

    public static List<RectF> getRects() {
        ensureInit();
        return computeRects(false);
    }

    /**
     * Lays out a rectangle per point. Width comes from the bitmap set (past, today or future, and
     * mini for non-primary points except today) and the sign of the value. With useDefaultMargins
     * the default margins and slope are swapped in and restored afterwards.
     */
    public static List<RectF> computeRects(boolean useDefaultMargins) {
        ensureInit();
        if (dataPoints == null) return emptyRects;
        int savedTop = chartTop;
        int savedBottom = chartBottom;
        if (useDefaultMargins) {
            chartTop = chartTopDefault;
            chartBottom = chartBottomDefault;
            computeSlope();
        }
        if (rectCache == null || rectCache.size() != dataPoints.size()) {
            rectCache = new ArrayList<>(dataPoints.size());
            for (int i = 0; i < dataPoints.size(); i++) rectCache.add(new RectF());
        }
        for (int i = 0; i < dataPoints.size(); i++) {
            ChartPoint item = dataPoints.get(i);
            int widthOffset, extentWidth;
            if (i < currentIndex) {
                if (item.value < 0) {
                    extentWidth = (item.primary ? pastLowWidth : miniLowWidth) / 2;
                    widthOffset = item.primary ? pastLowWidth : miniLowWidth;
                } else {
                    extentWidth = (item.primary ? pastFullWidth : miniFullWidth) / 2;
                    widthOffset = item.primary ? pastFullWidth : miniFullWidth;
                }
            } else if (i == currentIndex) {
                if (item.value < 0) {
                    extentWidth = todayLowWidth / 2;
                    widthOffset = todayLowWidth;
                } else {
                    extentWidth = todayFullWidth / 2;
                    widthOffset = todayFullWidth;
                }
            } else {
                if (item.value < 0) {
                    extentWidth = (item.primary ? futureLowWidth : miniLowWidth) / 2;
                    widthOffset = item.primary ? futureLowWidth : miniLowWidth;
                } else {
                    extentWidth = (item.primary ? futureFullWidth : miniFullWidth) / 2;
                    widthOffset = item.primary ? futureFullWidth : miniFullWidth;
                }
            }

            // Low and half icons sit on a fixed baseline. Full icons have topY set to -1 as a
            // marker and are centred on yForValue.
            ensureInit();
            int bottomSpacing = donutShadowHeight;
            float topY;
            int heightOffset;
            int centerOffset;
            if (i < currentIndex) { // past
                if (item.value < 0) {
                    heightOffset = item.primary ? pastLowHeight : miniLowHeight;
                    ensureInit();
                    int baseY = chartHeight - chartBottom / 2;
                    ensureInit();
                    // bottomSpacing equals the shadow height, so this is baseline minus half a
                    // shadow minus half the icon. Example: chartHeight 1500, bottom 100, shadow
                    // 40, icon 60 gives 1450 - 40 + 20 - 30 = 1400, before the line-width nudge.
                    topY = baseY - donutShadowHeight + bottomSpacing / 2 - heightOffset / 2;
                    topY -= lineWidth / 2.5f;
                    centerOffset = 0;
                } else if (item.value < maxY * 0.05f) {
                    heightOffset = item.primary ? pastHalfHeight : miniHalfHeight;
                    ensureInit();
                    int baseY = chartHeight - chartBottom / 2;
                    ensureInit();
                    topY = baseY - donutShadowHeight + bottomSpacing / 2 - heightOffset / 2;
                    topY -= lineWidth / 2.5f;
                    centerOffset = 0;
                } else {
                    topY = -1f;
                    heightOffset = item.primary ? pastFullHeight : miniFullHeight;
                    centerOffset = heightOffset / 2;
                }
            } else if (i == currentIndex) { // today
                if (item.value < 0) {
                    heightOffset = todayLowHeight;
                    ensureInit();
                    int baseY = chartHeight - chartBottom / 2;
                    ensureInit();
                    topY = baseY - donutShadowHeight + bottomSpacing / 2 - heightOffset / 2;
                    topY -= lineWidth / 2.5f;
                    centerOffset = 0;
                } else if (item.value < maxY * 0.05f) {
                    heightOffset = todayHalfHeight;
                    ensureInit();
                    int baseY = chartHeight - chartBottom / 2;
                    ensureInit();
                    topY = baseY - donutShadowHeight + bottomSpacing / 2 - heightOffset / 2;
                    topY -= lineWidth / 2.5f;
                    centerOffset = 0;
                } else {
                    topY = -1f;
                    centerOffset = todayFullHeight / 2;
                    heightOffset = todayFullHeight;
                }
            } else { // future
                if (item.value < 0) {
                    heightOffset = item.primary ? futureLowHeight : miniLowHeight;
                    ensureInit();
                    int baseY = chartHeight - chartBottom / 2;
                    ensureInit();
                    topY = baseY - donutShadowHeight + bottomSpacing / 2 - heightOffset / 2;
                    // Future points nudge by baseScale, not lineWidth.
                    topY -= baseScale / 2.5f;
                    centerOffset = 0;
                } else if (item.value < maxY * 0.05f) {
                    heightOffset = item.primary ? futureHalfHeight : miniHalfHeight;
                    ensureInit();
                    int baseY = chartHeight - chartBottom / 2;
                    ensureInit();
                    topY = baseY - donutShadowHeight + bottomSpacing / 2 - heightOffset / 2;
                    topY -= baseScale / 2.5f;
                    centerOffset = 0;
                } else {
                    topY = -1f;
                    heightOffset = item.primary ? futureFullHeight : miniFullHeight;
                    centerOffset = heightOffset / 2;
                }
            }
            // item.x is a horizontal position shifted by stepX; subtracting half the width centres
            // the icon on it.
            float left = stepX + item.x - extentWidth;
            float top = topY == -1f ? (float) (yForValue(item.value) - centerOffset) : topY;
            rectCache.get(i).set(left, top, left + widthOffset, top + heightOffset);
        }
        // Restores the live margins and their slope so later yForValue calls use them again.
        if (useDefaultMargins) {
            chartTop = savedTop;
            chartBottom = savedBottom;
            computeSlope();
        }
        return rectCache;
    }

    /**
     * Strictly greater: a value exactly at 5% of maxY gets the full icon in computeRects but
     * returns false here.
     */
    public static boolean isAbove(int index) {
        ensureInit();
        return dataPoints.get(index).value > maxY * 0.05f;
    }

    public static void addRefreshable(Refreshable r) {
        ensureInit();
        refreshables.add(r);
    }

    public static RectF getRect(int index) {
        ensureInit();
        // Otherwise the whole layout is recomputed to return one entry; index must be in range.
        if (dataPoints == null || dataPoints.size() <= 0) return new RectF();
        ensureInit();
        return computeRects(false).get(index);
    }

    /**
     * Same three-way choice as computeRects makes for today; falls back to the full bitmap when no
     * point exists at currentIndex.
     */
    public static Bitmap getBitmapFor() {
        ensureInit();
        if (dataPoints == null || dataPoints.size() <= currentIndex) return todayFullBitmap;
        ChartPoint p = dataPoints.get(currentIndex);
        if (p.value < 0d) return todayLowBitmap;
        if (p.value < maxY * 0.05f) return todayHalfBitmap;
        return todayFullBitmap;
    }

    /**
     * Caches only a non-zero maximum; if every value is zero or negative the scan runs again on
     * each call.
     */
    public static double getMaxY() {
        ensureInit();
        if (maxY == 0d && dataPoints != null) {
            double temp = 0d;
            for (ChartPoint p : dataPoints) {
                if (p.value > temp) temp = p.value;
            }
            maxY = temp;
        }
        return maxY;
    }

    /**
     * Empties the caller-supplied collections in place, drops all refreshables, and sets slope to
     * NaN so hasDataPoints turns false. Decoded bitmaps and the initialized flag are kept.
     */
    public static void clearAll() {
        chartTop = chartTopDefault;
        chartBottom = chartBottomDefault;
        leftControlPoints = new float[0];
        rightControlPoints = new float[0];
        if (dataPoints != null) {
            dataPoints.clear();
            maxY = 0d;
        }
        if (viewList != null) viewList.clear();
        if (viewsById != null) viewsById.clear();
        if (viewsByIdMenu != null) viewsByIdMenu.clear();
        if (windowTitleRects != null) windowTitleRects.clear();
        if (logoRects != null) logoRects.clear();
        slope = Double.NaN;
        refreshables.clear();
        primaryColor = ResourceUtils.getColor(fi.op.android.lompsa.app.Pivo.getAppContext(), 2131099949);
        flagMenuPrepared = false;
        isShowingAll = false;
        labelText = null;
    }

    public static void setViewList(List<View> list) {
        ensureInit();
        // Stores the reference, so later changes by the caller, and clearAll, affect both sides.
        viewList = list;
    }

    public static void setViewsById(SparseArray<View> sparse) {
        ensureInit();
        viewsById = sparse;
    }

    public static void setViewsByIdMenu(SparseArray<View> sparse) {
        ensureInit();
        viewsByIdMenu = sparse;
    }

    public static SparseArray<RectF> getWindowTitleRects() {
        ensureInit();
        return windowTitleRects;
    }

    public static void setWindowTitleRects(SparseArray<RectF> rects) {
        ensureInit();
        windowTitleRects = rects;
    }

    public static SparseArray<RectF> getLogoRects() {
        ensureInit();
        return logoRects;
    }

    public static void setLogoRects(SparseArray<RectF> rects) {
        ensureInit();
        logoRects = rects;
    }

    /**
     * Indices of primary points in ascending order; updateVisibility compares them with view keys.
     */
    public static List<Integer> getCheckedIndices() {
        ensureInit();
        List<Integer> checked = new ArrayList<>();
        if (dataPoints != null) {
            for (int i = 0; i < dataPoints.size(); i++) {
                if (dataPoints.get(i).primary) checked.add(i);
            }
        }
        return checked;
    }

    /**
     * Non-primary points whose value differs from the point before; index 0 is never reported.
     */
    public static List<Integer> getChangedIndices() {
        ensureInit();
        List<Integer> changed = new ArrayList<>();
        if (dataPoints != null) {
            for (int i = 1; i < dataPoints.size(); i++) {
                ChartPoint curr = dataPoints.get(i);
                ChartPoint prev = dataPoints.get(i - 1);
                if (!curr.primary && curr.value != prev.value) {
                    changed.add(i);
                }
            }
        }
        return changed;
    }

    /**
     * Fades linearly with x over the screen height minus chartBottom, clamped to 0.2..1.2.
     * Example: height 2000, bottom 100, x 950 gives 1.2 - 0.5 = 0.7.
     */
    public static float computeAlpha(float x) {
        ensureInit();
        int height = (int) ScreenUtils.getScreenHeight();
        float val = 1.2f - x / (height - chartBottom);
        if (val > 1.2f) val = 1.2f;
        return Math.max(0.2f, val);
    }

    public static int alphaInt(float x) {
        ensureInit();
        float a = computeAlpha(x);
        // Inverted alpha: a = 0.7 gives 76 and is raised to the floor of 90; a = 0.2 gives 204,
        // the largest result; a above 1 goes negative and also becomes 90.
        int base = (int) ((1f - a) * 255f);
        if (base > 255) base = 255;
        return Math.max(base, 90);
    }

    /**
     * Shows each registered view only while its hit rectangle overlaps the viewport that starts at
     * xOffset, and key-filters the id-keyed views.
     */
    public static void updateVisibility(int xOffset) {
        ensureInit();
        visibleRect.set(xOffset, 0, xOffset + viewportWidth, viewportHeight);
        ensureInit();
        if (viewList != null) {
            for (View v : viewList) {
                v.getHitRect(itemRect);
                if (Rect.intersects(itemRect, visibleRect)) v.setVisibility(View.VISIBLE);
                else v.setVisibility(View.INVISIBLE);
            }
        }
        ensureInit();
        // Title views show only when not showing all, when title rects are set, and when their key
        // is a primary index.
        if (!isShowingAll) {
            ensureInit();
            if (viewsById != null) {
                ensureInit();
                if (windowTitleRects != null) {
                    int count = viewsById.size();
                    List<Integer> checked = getCheckedIndices();
                    for (int i = 0; i < count; i++) {
                        View v = viewsById.get(viewsById.keyAt(i));
                        v.getHitRect(itemRect);
                        // contains boxes the int key, so Integer equality matches keys by value.
                        if (Rect.intersects(itemRect, visibleRect) && checked.contains(viewsById.keyAt(i))) {
                            v.setVisibility(View.VISIBLE);
                        } else v.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        ensureInit();
        if (viewsByIdMenu != null) {
            int count = viewsByIdMenu.size();
            List<Integer> visibleIndices;
            ensureInit();
            // When showing all, menu views also show for changed indices; otherwise only for
            // primary ones.
            if (isShowingAll) {
                ensureInit();
                visibleIndices = new ArrayList<>();
                visibleIndices.addAll(getCheckedIndices());
                visibleIndices.addAll(getChangedIndices());
            } else {
                visibleIndices = getCheckedIndices();
            }
            for (int i = 0; i < count; i++) {
                View v = viewsByIdMenu.get(viewsByIdMenu.keyAt(i));
                v.getHitRect(itemRect);
                if (Rect.intersects(itemRect, visibleRect) && visibleIndices.contains(viewsByIdMenu.keyAt(i))) {
                    v.setVisibility(View.VISIBLE);
                } else {
                    v.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public static boolean isShowingAll() {
        ensureInit();
        return isShowingAll;
    }

    public static void setShowingAll(boolean showing) {
        ensureInit();
        isShowingAll = showing;
    }

    public static boolean isMenuPrepared() {
        ensureInit();
        return flagMenuPrepared;
    }

    public static void setMenuPrepared(boolean prepared) {
        ensureInit();
        flagMenuPrepared = prepared;
    }

    public static boolean intersectsRect(int x, Rect reserved) {
        ensureInit();
        return intersectsReserved(x, new RectF(reserved));
    }

    /**
     * Tests the reserved rectangle against a screen-sized window starting at x, reusing one RectF
     * field for that window.
     */
    public static boolean intersectsReserved(int x, RectF reserved) {
        ensureInit();
        int height = (int) ScreenUtils.getScreenHeight();
        int width = (int) ScreenUtils.getScreenWidth();
        reservedRect.set(x, 0, x + width, height);
        return RectF.intersects(reserved, reservedRect);
    }

    /**
     * Returns a vertical position, the icon baseline: chartHeight - chartBottom/2 - shadow, for
     * example 1500 - 50 - 40 = 1410.
     */
    public static int computeLeft() {
        ensureInit();
        int penalty = chartBottom / 2;
        ensureInit();
        return chartHeight - penalty - donutShadowHeight;
    }

    public static int getDonutShadowHeight() {
        ensureInit();
        return donutShadowHeight;
    }

    /**
     * Scales by distance from the rect centre: within 1.5 widths the factor falls linearly from
     * 1.25, capped at 1, to 0.5. Width 100 gives 1 up to 50 px away, 0.875 at 75 px, and 0.5 from
     * 150 px on.
     */
    public static float getScaleFactor(int x, RectF rect) {
        ensureInit();
        float delta = Math.abs(x - rect.centerX());
        float threshold = rect.width() * 1.5f;
        if (delta < threshold) {
            float factor = 0.75f - delta / threshold * 0.75f + 0.5f;
            return Math.min(1f, factor);
        }
        return 0.5f;
    }

    public static void addActionModeListener(ActionModeListener listener) {
        ensureInit();
        // Duplicates, judged by equals, are ignored.
        if (!actionModeListeners.contains(listener)) actionModeListeners.add(listener);
    }

    public static void addScrollListener(ScrollListener listener) {
        ensureInit();
        if (!scrollListeners.contains(listener)) scrollListeners.add(listener);
    }

    public static String getLabelText() {
        ensureInit();
        return labelText;
    }

    public static boolean isReady() {
        return true;
    }

    public static void setLabelText(String text) {
        ensureInit();
        labelText = text;
    }

    /**
     * reset runs after new points are set; refresh runs after the slope is recomputed in
     * refreshAll.
     */
    public interface Refreshable {
        void reset();
        void refresh();
    }

    public interface ActionModeListener {}

    public interface ScrollListener {}

    /**
     * Chooses the knot exponent in interpolateSegment: equal steps, square root of distance, or
     * plain distance.
     */
    enum CurveType {
        Uniform,
        Centripetal,
        Chordal
    }
}
