/*
 * Declares a single boolean query, isRequired, for implementers to answer.
 */
package o;

public interface NeedsOffscreenAlphaCompositing {
    boolean isRequired();
}
