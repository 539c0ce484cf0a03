/*
 * Declares an interface that adds no members to viewIsDescendantOf.read.
 */
package o;

public interface showPopupMenu extends viewIsDescendantOf.read {
}
