package o;

/** A basic store. */
final class LocalDataStore implements Store {

  /**
   * The single instance of {@code LocalDataStore}. {@code LocalDataStore} doesn't have any state (other
   * than its in-memory {@link LocalDataStore#getClass class representation}) so we can reuse the same
   * one.
   */
  static final Store INSTANCE = new LocalDataStore();

  /**
   * Private, so INSTANCE stays the only instance.
   */
  private LocalDataStore() {}

}
