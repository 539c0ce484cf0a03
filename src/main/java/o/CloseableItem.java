/*
 * Marker interface that extends TabItem and adds no members of its own.
 */
package o;

public interface CloseableItem extends TabItem {
}
