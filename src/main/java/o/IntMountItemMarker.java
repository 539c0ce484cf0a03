/*
 * KeyedBinding from Integer keys to BoundItem values that declares no members of its own.
 */
package o;

final class IntMountItemMarker implements KeyedBinding<Integer, BoundItem> {
}
