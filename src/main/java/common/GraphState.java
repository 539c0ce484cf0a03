package common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

import core.BalanceDay;
import o.ScreenSize;

/**
 * The balance graph page's state (MenuBalanceGraphContent): the account shown, its theme colour,
 * the loading spinner's bitmaps and size, the graph area and the spinner shadow's scale.
 */
public final class GraphState {
    public static int themeColor = BalanceGraphState.accentColor;
    public static final int spinnerWidth = (int) DisplayUtils.dpToPx(48f);
    public static final int spinnerHeight = spinnerWidth;
    public static final int spinnerInnerColor = 0xFFFFFFFF;
    public static final Bitmap spinnerBitmap = circle(spinnerWidth);
    public static final Bitmap spinnerInnerBitmap = circle(spinnerWidth / 2);
    public static final int shadowBottomOffset = (int) DisplayUtils.dpToPx(24f);
    public static final RectF graphArea = new RectF();
    private static String currentAccount;
    private static boolean emptyGraph;

    private GraphState() {
    }

    private static Bitmap circle(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
        new Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return bitmap;
    }

    public static String getCurrentAccount() {
        return currentAccount;
    }

    public static void setCurrentAccount(String account) {
        currentAccount = account;
    }

    /** Accounts have no image of their own: the spinner's stays. */
    public static Bitmap getAccountBitmap() {
        return spinnerBitmap;
    }

    public static boolean hasGraphData() {
        return !emptyGraph && BalanceGraphState.hasData();
    }

    public static void setEmptyGraph(boolean empty) {
        emptyGraph = empty;
    }

    public static void setBalanceData(List<BalanceDay> points) {
        BalanceGraphState.setPoints(points);
    }

    /** Another account is loading: its old points go. */
    public static void onGraphDataUpdated() {
        setBalanceData(null);
    }

    /** The area's bounds: the graph's band of the screen. */
    public static RectF getBounds(RectF area) {
        area.set(0, BalanceGraphState.graphTop, ScreenSize.width(), BalanceGraphState.graphBottom);
        return area;
    }

    /** The spinner's shadow grows and darkens as the spinner falls (top in the graph's coordinates). */
    public static float getShadowScale(float top) {
        return Math.max(0.3f, Math.min(1f, top / Math.max(1f, BalanceGraphState.defaultGraphBottom)));
    }

    public static int getShadowAlpha(float top) {
        return (int) (120 * getShadowScale(top));
    }
}
