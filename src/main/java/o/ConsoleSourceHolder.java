package o;

/**
 * Holds a shared {@link MessageSource} instance.
 */
final class ConsoleSourceHolder {
  /**
   * This is created once, when the holder class is first used, and every caller shares it.
   */
  static final MessageSource SOURCE = new MessageSource();
}
