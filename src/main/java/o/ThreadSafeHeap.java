/*
 * Binary min-heap in an array: index 0 holds the smallest element by compareTo, and the children
 * of index n are at 2n+1 and 2n+2. Only peek and poll lock the heap, so callers of removeAt and
 * siftUp must hold its monitor themselves. _size counts the live slots, and removeAt sets the slot
 * it vacates to null.
 */
package o;

public class ThreadSafeHeap<T extends ServiceDescriptionPage & Comparable<? super T>> {
    /**
     * Stays null until the array is first given to the heap; peek treats a null array as empty.
     */
    public T[] elements;
    public volatile int _size = 0;

    public final T peek() {
        T t;
        synchronized (this) {
            T[] tArr = this.elements;
            // Once the last element has been removed its slot is null, so an empty heap also
            // returns null here.
            t = tArr != null ? tArr[0] : null;
        }
        return t;
    }

    public final T poll() {
        T t;
        synchronized (this) {
            t = this._size > 0 ? removeAt(0) : null;
        }
        return t;
    }

    public final T removeAt(int i) {
        try {
            boolean z = false;
            if (PaymentLimitsPage.assertionsEnabled()) {
                if (this._size > 0) {
                    z = true;
                }
                if (!z) {
                    throw new AssertionError();
                }
            }
            T[] tArr = this.elements;
            AirshipMessagePage.checkNotNull(tArr);
            // Size shrinks first, the last element moves to the root and sinks, and the old root,
            // now at index _size, is taken from there. Example: [1,5,3] becomes [3,5,1] with size
            // 2; 3 is not larger than 5, so it stays and 1 is returned.
            int i2 = this._size - 1;
            this._size = i2;
            if (i2 > 0) {
                swap(0, i2);
                siftDown(0);
            }
            T t = tArr[this._size];
            AirshipMessagePage.checkNotNull(t);
            if (PaymentLimitsPage.assertionsEnabled()) {
                // With assertions on, the removed element must report this heap as its owner.
                if (!(t.owner() == this)) {
                    throw new AssertionError();
                }
            }
            tArr[this._size] = null;
            return t;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Moves the element at i up while its parent at (i-1)/2 is strictly larger; for example, index
     * 4 is compared with index 1. An equal parent stops the climb.
     */
    public final void siftUp(int i) {
        while (i > 0) {
            T[] tArr = this.elements;
            AirshipMessagePage.checkNotNull(tArr);
            int i2 = (i - 1) / 2;
            T t = tArr[i2];
            AirshipMessagePage.checkNotNull(t);
            T t2 = tArr[i];
            AirshipMessagePage.checkNotNull(t2);
            if (t.compareTo(t2) <= 0) {
                return;
            }
            swap(i, i2);
            i = i2;
        }
    }

    /**
     * Each step swaps with the smaller child that lies within _size; on a tie the left child is
     * chosen because the test is strict.
     */
    private final void siftDown(int i) {
        while (true) {
            int i2 = (i * 2) + 1;
            if (i2 >= this._size) {
                return;
            }
            T[] tArr = this.elements;
            AirshipMessagePage.checkNotNull(tArr);
            int i3 = i2 + 1;
            if (i3 < this._size) {
                T t = tArr[i3];
                AirshipMessagePage.checkNotNull(t);
                T t2 = tArr[i2];
                AirshipMessagePage.checkNotNull(t2);
                if (t.compareTo(t2) < 0) {
                    i2 = i3;
                }
            }
            T t3 = tArr[i];
            AirshipMessagePage.checkNotNull(t3);
            T t4 = tArr[i2];
            AirshipMessagePage.checkNotNull(t4);
            if (t3.compareTo(t4) <= 0) {
                return;
            }
            swap(i, i2);
            i = i2;
        }
    }

    /**
     * Both slots must hold elements, which the null checks enforce before the exchange.
     */
    private final void swap(int i, int i2) {
        T[] tArr = this.elements;
        AirshipMessagePage.checkNotNull(tArr);
        T t = tArr[i2];
        AirshipMessagePage.checkNotNull(t);
        T t2 = tArr[i];
        AirshipMessagePage.checkNotNull(t2);
        tArr[i] = t;
        tArr[i2] = t2;
    }
}
