/*
 * Single shared Store instance; the private constructor prevents any other.
 */
package common;

final class NoOpStore implements Store {
    static final Store INSTANCE = new NoOpStore();

    private NoOpStore() {
    }
}
