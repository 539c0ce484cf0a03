/*
 * Holds one shared Store instance; the private constructor blocks further instantiation.
 */
package core;

final class StoreSingleton implements Store {
  static final Store INSTANCE = new StoreSingleton();

  private StoreSingleton() {
  }
}
