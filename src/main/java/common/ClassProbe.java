package common;

/** Contains information about certain classes that might not be available on the platform. */
/* package */ final class ClassProbe {

  /** The result of trying to load the Memory class once. */
  private static final Class<?> memoryClass = loadClass("libcore.io.Memory");

  /**
   * Checked once at class load; any Throwable while loading counts as absent.
   */
  private static final boolean robolectricPresent =
      loadClass("org.robolectric.Robolectric") != null ? true : false;

  /** Returns the Memory class if possible. */
  /* package */ static Class<?> getMemoryClass() {
    return memoryClass;
  }

  /** Tries to load a class, returning null if it fails. */
  @SuppressWarnings("unchecked")
  private static <T> Class<T> loadClass(String className) {
    try {
      return (Class<T>) Class.forName(className);
    } catch (Throwable e) {
      return null;
    }
  }

  /** Check if android is present or not. */
  /* package */ static boolean isAndroid() {
    // True only when libcore.io.Memory loads and Robolectric is absent, so Robolectric runs count
    // as not Android.
    return getMemoryClass() != null && !robolectricPresent;
  }
}
