/*
 * Binding implementation for BindingTarget that declares no members of its own.
 */
package o;

final class EmptyMarker implements Binding<BindingTarget> {
}
