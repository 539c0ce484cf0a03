/*
 * Accepts an int only when it maps to a known Models.Item.Kind, using one shared instance.
 */
package common;

final class ItemKindPredicate implements IndexPredicate {
  static final IndexPredicate INSTANCE = new ItemKindPredicate();
  
  private ItemKindPredicate() {}
  
  @Override
  public final boolean test(int value) {
    return Models.Item.Kind.forValue(value) != null;
  }
}
