/*
 * Marker interface that gives popup menus the ViewHandles.Handle type.
 */
package o;

public interface PopupMenuHandle extends ViewHandles.Handle {
}
