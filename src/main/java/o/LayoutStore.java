package o;

/** A stateless store. */
final class LayoutStore implements Store {

  /**
   * The single instance of {@code LayoutStore}. {@code LayoutStore} doesn't have any state (other
   * than its in-memory {@link LayoutStore#getClass class representation}) so we can reuse the same
   * one.
   */
  static final Store INSTANCE = new LayoutStore();

  /**
   * Private, so INSTANCE stays the only instance.
   */
  private LayoutStore() {}

}
