/*
 * Abstract base for parsers of an Android AttributeSet; subclasses implement the style, name and
 * parse hooks over shared state: a custom attribute map, a read count, and current and initial
 * values.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.HashSet;

abstract public class AttributeParser {

    /**
     * This is a static value for a "null" attribute.
     */
    public static  int unsetValue  = -1;

    HashMap<String, CustomAttribute> customAttributes;
    protected int readCount;
    int currentValue;
    /**
     * The chained assignment sets currentValue first and then copies it, so both start equal to
     * unsetValue.
     */
    int initialValue = currentValue = AttributeParser.unsetValue;
    String writtenName = null;

    public void setCounts(HashMap<String, Integer> counts) {

    }

    public abstract void setStyles(HashMap<String, StyleSet> styles);
    abstract void setNames(HashSet<String> set);
    abstract void parse(Context context, AttributeSet attrs);



}
