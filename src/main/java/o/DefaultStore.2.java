package o;

/** A basic store. */
final class DefaultStore implements Store {

  /**
   * The single instance of {@code DefaultStore}. {@code DefaultStore} doesn't have any state (other
   * than its in-memory {@link DefaultStore#getClass class representation}) so we can reuse the same
   * one.
   */
  static final Store INSTANCE = new DefaultStore();

  /**
   * Private, so INSTANCE stays the only instance.
   */
  private DefaultStore() {}

}
