/*
 * Offers two shared strategies, fast and safe, for merging or clearing a field of a target object
 * identified by a long. Callers pick one through fastInstance or safeInstance.
 */
package common;

abstract class ExifCopier {
  /**
   * Both instances are created once at class load and reused by every caller.
   */
  private static final ExifCopier fast = new FastExifCopier();
  private static final ExifCopier safe = new SafeExifCopier();

  static ExifCopier fastInstance() {
    return fast;
  }

  static ExifCopier safeInstance() {
    return safe;
  }

  abstract <L> void mergeField(Object target, Object param, long field);

  abstract void clearField(Object target, long field);
}
