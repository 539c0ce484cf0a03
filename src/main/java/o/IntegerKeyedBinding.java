/*
 * Implements KeyedBinding with Integer keys and BoundValue values, adding no members.
 */
package o;

final class IntegerKeyedBinding implements KeyedBinding<Integer, BoundValue> {}
