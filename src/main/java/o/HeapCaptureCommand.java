/*
 * Exposes one shared store instance, and the private constructor blocks any others.
 */
package o;

final class HeapCaptureCommand implements store {
    static final store INSTANCE = new HeapCaptureCommand();

    private HeapCaptureCommand() {
    }
}
