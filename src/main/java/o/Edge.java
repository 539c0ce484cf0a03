/*
 * Names the four sides of a rectangle, clockwise from the top.
 */
package o;

public enum Edge {
    TOP,
    RIGHT,
    BOTTOM,
    LEFT
}
