/*
 * Shares a single ObjectIterable, returned under any element type through an unchecked cast.
 */
package o;

import java.util.Iterator;

final class ObjectIterables {
    static final Iterator<Object> ITERATOR = new ObjectIterator();
    private static final Iterable<Object> ITERABLE = new ObjectIterable();

    static <T> Iterable<T> iterable() {
        return (Iterable<T>) ITERABLE;
    }
}
