/*
 * Builds a StaticLayout for text in a given width, with optional single-line ellipsizing and
 * right-to-left direction. Callers set the package-private fields, then call build. On Android M
 * and later it uses StaticLayout.Builder; otherwise it calls a 13-argument StaticLayout
 * constructor found by reflection and kept in static fields shared by all builders. Any failure on
 * the reflective path comes back as a StaticLayoutException wrapping the cause.
 */
package app;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import java.lang.reflect.Constructor;

final class StaticLayoutBuilder {
    private static Constructor<StaticLayout> staticLayoutConstructor;
    /**
     * The direction stored here is chosen again on every reflective build from that builder's
     * isRtl.
     */
    private static Object textDirection;
    private static boolean reflectionReady;
    boolean isRtl;
    private CharSequence text;
    private final TextPaint paint;
    private final int width;
    private int start;
    private int end;
    Layout.Alignment alignment;
    int maxLines;
    boolean includePad;
    TextUtils.TruncateAt ellipsize;

    /**
     * Defaults cover the whole text: range 0 to its length, normal alignment, no line limit,
     * padding on and no ellipsizing.
     */
    StaticLayoutBuilder(CharSequence charSequence, TextPaint textPaint, int width) {
        this.text = charSequence;
        this.paint = textPaint;
        this.width = width;
        this.start = 0;
        this.end = charSequence.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.maxLines = Integer.MAX_VALUE;
        this.includePad = true;
        this.ellipsize = null;
    }

    public final StaticLayout build() throws StaticLayoutException {
        if (this.text == null) {
            this.text = "";
        }
        // A negative width is treated as 0.
        int max = Math.max(0, this.width);
        CharSequence charSequence = this.text;
        // With a single line, the text is shortened up front to fit max pixels, and the shortened
        // text is what gets laid out.
        if (this.maxLines == 1) {
            charSequence = TextUtils.ellipsize(charSequence, this.paint, (float) max, this.ellipsize);
        }
        // Ellipsizing can shorten the text, so end is clamped to the new length; e.g. 40
        // characters cut to 12 move end from 40 to 12.
        this.end = Math.min(charSequence.length(), this.end);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (this.isRtl) {
                // This overwrites the field, so a later build keeps ALIGN_OPPOSITE; the reflective
                // branch below never swaps alignment.
                this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
            }
            StaticLayout.Builder obtain = StaticLayout.Builder.obtain(charSequence, this.start, this.end, this.paint, max);
            obtain.setAlignment(this.alignment);
            obtain.setIncludePad(this.includePad);
            obtain.setTextDirection(this.isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
            TextUtils.TruncateAt truncateAt = this.ellipsize;
            if (truncateAt != null) {
                obtain.setEllipsize(truncateAt);
            }
            obtain.setMaxLines(this.maxLines);
            return obtain.build();
        } else {
            // Older platforms: look up StaticLayout's hidden constructor once and cache it.
            try {
                int i = this.isRtl ? 1 : 0;
                Class heuristicClass;
                Class directionClass;
                // From JELLY_BEAN_MR2 on, the heuristic types are referenced directly; before that
                // they are loaded by name and the RTL or LTR constant is read as a static field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    heuristicClass = TextDirectionHeuristic.class;
                    textDirection = i != 0 ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
                    directionClass = heuristicClass;
                } else {
                    ClassLoader classLoader = StaticLayoutBuilder.class.getClassLoader();
                    String str = this.isRtl ? "RTL" : "LTR";
                    heuristicClass = classLoader.loadClass("android.text.TextDirectionHeuristic");
                    Class heuristicsClass = classLoader.loadClass("android.text.TextDirectionHeuristics");
                    textDirection = heuristicsClass.getField(str).get(heuristicsClass);
                    directionClass = heuristicClass;
                }
                // Only the first successful lookup calls getDeclaredConstructor; the direction
                // class is part of the looked-up signature.
                if (!reflectionReady) {
                    staticLayoutConstructor = StaticLayout.class.getDeclaredConstructor(new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, TextPaint.class, Integer.TYPE, Layout.Alignment.class, directionClass, Float.TYPE, Float.TYPE, Boolean.TYPE, TextUtils.TruncateAt.class, Integer.TYPE, Integer.TYPE});
                    staticLayoutConstructor.setAccessible(true);
                    reflectionReady = true;
                }
            } catch (Exception e) {
                // Lookup failures, such as a missing class, field or constructor, surface as
                // StaticLayoutException.
                throw new StaticLayoutException(e);
            }
        }
        try {
            Constructor<StaticLayout> constructor = staticLayoutConstructor;
            // The explicit null checks turn a missing constructor or direction into an exception
            // that the catch below wraps.
            if (constructor == null) {
                throw new NullPointerException();
            }
            Object[] args = new Object[13];
            args[0] = charSequence;
            args[1] = Integer.valueOf(this.start);
            args[2] = Integer.valueOf(this.end);
            args[3] = this.paint;
            args[4] = Integer.valueOf(max);
            args[5] = this.alignment;
            Object direction = textDirection;
            if (direction == null) {
                throw new NullPointerException();
            }
            args[6] = direction;
            // A line spacing multiplier of 1.0 and an extra of 0.0 keep default spacing; index 11
            // reuses max as the ellipsize width.
            args[7] = Float.valueOf(1.0f);
            args[8] = Float.valueOf(0.0f);
            args[9] = Boolean.valueOf(this.includePad);
            args[10] = this.ellipsize;
            args[11] = Integer.valueOf(max);
            args[12] = Integer.valueOf(this.maxLines);
            return constructor.newInstance(args);
        } catch (Exception e2) {
            throw new StaticLayoutException(e2);
        }
    }

    static final class StaticLayoutException extends Exception {
        StaticLayoutException(Throwable cause) {
            // The message appends the cause's message, which reads null when the cause has none.
            super(new StringBuilder("Error thrown initializing StaticLayout ").append(cause.getMessage()).toString(), cause);
        }
    }
}
