package o;

import java.util.NoSuchElementException;

/**
 * A skeletal list iterator across a fixed number of elements that may be retrieved by
 * position.
 */
abstract class IndexedIterator<E> extends ReadOnlyListIterator<E> {
  /**
   * The cursor sits between elements, from 0 to size inclusive.
   */
  private final int size;
  private int index;

  /**
   * Returns the element with the specified index. This method is called by
   * {@link #next()} and {@link #previous()}.
   */
  protected abstract E get(int index);

  /**
   * Constructs an iterator across a sequence of the given size whose initial
   * position is {@code start}. That is, the first call to {@link #nextIndex()}
   * will return {@code start}, and the first call to {@link #next()} will
   * return {@code get(start)}.
   */
  protected IndexedIterator(int size, int start) {
    // start may equal size, which leaves the cursor past the last element.
    Checks.checkPositionIndex(start, size);
    this.size = size;
    this.index = start;
  }

  @Override public final boolean hasNext() {
    return index < size;
  }

  /**
   * Reads at the cursor, then advances it.
   */
  @Override public final E next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    return get(index++);
  }

  @Override public final int nextIndex() {
    return index;
  }

  @Override public final boolean hasPrevious() {
    return index > 0;
  }

  /**
   * Moves the cursor back first, then reads. So next() followed by previous() returns the same
   * element. For example, with size 3 and start 3, previous() returns get(2).
   */
  @Override public final E previous() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
    return get(--index);
  }

  @Override public final int previousIndex() {
    return index - 1;
  }
}
