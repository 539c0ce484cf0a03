/*
 * Implements invokeEvent and declares no members of its own.
 */
package o;

final class NoOpInvokeEvent implements invokeEvent {
    NoOpInvokeEvent() {
    }
}
