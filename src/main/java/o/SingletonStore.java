/*
 * Shared Store instance; the private constructor permits no other instances.
 */
package o;

final class SingletonStore implements Store {
  static final Store INSTANCE = new SingletonStore();

  private SingletonStore() {
    // prevent direct instantiation
  }
}
