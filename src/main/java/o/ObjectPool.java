/*
 * Thread-safe last-in, first-out pool holding up to 1024 objects. release pushes onto an array
 * stack, and acquire pops the most recently released object or returns null when the pool is
 * empty.
 */
package o;

import androidx.core.util.Pools;

public final class ObjectPool<T> implements Pools.Pool<T> {
  /*
   * Invariant:
   * 0 <= nextPos <= pool.length
   */
  private int nextPos = 0;
  private final Object[] pool = new Object[1024];

  @Override
  public final synchronized T acquire() {
    if (nextPos == 0) {
      return null;
    } else {
      int top;
      --nextPos;
      top = nextPos;

      T object = (T) pool[top];
      pool[top] = null;
      return object;
    }
  }

  @Override
  public final synchronized boolean release(T object) {
    // When the pool is full the object is not stored and false is returned. The same object
    // released twice is stored twice.
    if (nextPos == pool.length) {
      return false;
    } else {
      pool[nextPos] = object;
      ++nextPos;
      return true;
    }
  }

  public final synchronized void clear() {
    for (int i = 0; i < nextPos; i++) {
      pool[i] = null;
    }
    nextPos = 0;
  }

}
