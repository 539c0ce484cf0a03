/*
 * Four display modes, NONE, BOX_NONE, BOX_ONLY and AUTO, with no behaviour.
 */
package o;

public enum DisplayMode {
    NONE,
    BOX_NONE,
    BOX_ONLY,
    AUTO
}
