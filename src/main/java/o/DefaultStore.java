/*
 * Store implementation whose private constructor leaves the shared INSTANCE as its only instance.
 */
package o;

final class DefaultStore implements Store {
    static final Store INSTANCE = new DefaultStore();

    private DefaultStore() {
    }
}
