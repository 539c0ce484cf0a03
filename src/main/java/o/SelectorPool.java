package o;

import okio.Segment;

/** The pool of selector objects. */
final class SelectorPool {

  /** The maximum amount of selector bytes to pool. */
  private static final long MAX_BYTE_COUNT = 8192 * 8;

  /** The next selector available for use. */
  static Segment pool;

  /** The current size (in bytes) of the pool. */
  static long poolSize;

  private SelectorPool() {
  }


  /**
   * Takes the head segment under the class lock and subtracts 8192 bytes from the pool size. A new
   * segment is created when the pool is empty.
   */
  static Segment obtain() {
    synchronized (SelectorPool.class) {
      if (pool != null) {
        Segment result = pool;
        pool = result.next;
        // Detaches the returned segment from the pool list.
        result.next = null;
        poolSize -= 8192L;
        return result;
      }
    }

    return new Segment(); // Pool is empty.
  }

  static void recycle(Segment segment) {
    // Only unlinked segments are accepted. Shared ones are silently dropped.
    if (segment.next != null || segment.prev != null) {
      throw new IllegalArgumentException();
    }
    if (segment.shared) {
      return; // This selector cannot be recycled.
    }
    synchronized (SelectorPool.class) {
      // The cap is 8192 * 8 bytes, so at most eight segments are pooled.
      if (poolSize + 8192L > MAX_BYTE_COUNT) {
        return; // Pool is full.
      }
      poolSize += 8192L;
      segment.next = pool;
      segment.pos = 0;
      segment.limit = 0;
      pool = segment;
    }
  }
}
