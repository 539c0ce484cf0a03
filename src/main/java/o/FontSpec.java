/*
 * Holds a font's name, style, file name and size. The typeface starts null and is the only field
 * that can be reassigned after construction.
 */
package o;

import android.graphics.Typeface;

public final class FontSpec {
    public final String name;
    public Typeface typeface;
    private final float size;
    public final String style;
    public final String fileName;

    public FontSpec(String name, String style, String fileName, float size) {
        this.name = name;
        this.style = style;
        this.fileName = fileName;
        this.size = size;
    }
}
