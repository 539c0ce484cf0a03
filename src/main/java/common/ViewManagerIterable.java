/*
 * IndexedIterable over a NativeViewManager, where each createItem call returns a new
 * ViewPositionIterator for the manager and the given position.
 */
package common;

final class ViewManagerIterable extends IndexedIterable {
  private final NativeViewManager manager;

  ViewManagerIterable(NativeViewManager manager) {
    super(manager);
    this.manager = manager;
  }

  @Override
  final ViewPositionIterator createItem(int position) {
    return new ViewPositionIterator(manager, position);
  }
}
