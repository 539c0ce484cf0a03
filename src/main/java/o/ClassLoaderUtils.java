package o;

public final class ClassLoaderUtils {
  
  /**
   * Resolved once, during class initialization; an absent class leaves null rather than throwing.
   */
  private static final Class<?> MEMORY_CLASS = loadClass("libcore.io.Memory");
  
  // check if loaded in Robolectric
  private static final boolean IS_ROBOLECTRIC = loadClass("org.robolectric.Robolectric") != null;
  
  /**
   * Checks if the libcore.io.Memory class could be loaded and
   * Robolectric is not present.
   * @return true if libcore.io.Memory is loaded and Robolectric is not;
   *         false otherwise.
   */
  public static boolean isAvailable() {
    return MEMORY_CLASS != null && !IS_ROBOLECTRIC;
  }
  
  /**
   * Null when the class could not be loaded.
   */
  static Class<?> getMemoryClass() {
    return MEMORY_CLASS;
  }
  
  /**
   * Attempts to load a {@link Class} using given class name. If a
   * {@link Class} is loaded, it will return Class&lt;T&gt;. If not, it
   * will return null;
   * @param className
   * @return Loaded Class or null
   */
  private static <T> Class<T> loadClass (final String className) {
    
    try {
      // Catching Throwable also turns linkage and initialization errors into null. The cast is
      // unchecked, so a wrong T surfaces only at use.
      return (Class<T>) Class.forName(className);
    }
    catch (Throwable t) {
      // swallow error
    }
    return null;
  }
}
