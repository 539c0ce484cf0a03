/*
 * Holds a mutable integer x/y pair in the nested Offset class.
 */
package common;

public final class ScrollPosition {

    public static final class Offset {
        public int x;
        public int y;
    }
}
