/*
 * Key set view over a NodeMap that reads the map live: size, membership, iteration and clear all
 * go straight to it.
 */
package o;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

final class NodeSet
                     extends AbstractSet {

  private final NodeMap source;

  NodeSet(NodeMap source) {
    this.source = source;
  }

  @Override
  public final int size() {
    return source.size();
  }

  @Override
  public final boolean contains(Object key) {
    return source.containsKey(key);
  }

  @Override
  public final boolean remove(@NullableDecl Object o) {
    // When the map has a delegate, removal goes through the delegate's key set; otherwise
    // removeKey reports success by returning anything other than the notFound marker.
    Map delegateMap = source.delegateOrNull();
    if (delegateMap != null) {
      return delegateMap.keySet().remove(o);
    } else {
      return source.removeKey(o) != NodeMap.notFound();
    }
  }

  @Override
  public final Iterator iterator() {
    return source.keyIterator();
  }

  @Override
  public final void clear() {
    source.clear();
  }

}
