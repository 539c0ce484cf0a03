/*
 * Kotlin primitive iterator that yields start, start+step and so on, stopping after the value
 * equal to end, for positive or negative steps. For example, start 1, end 7, step 3 yields 1, 4,
 * 7.
 */
package o;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntStepIterator extends IntIterator {
    private final int step;
    private final int end;

    private boolean hasNextValue;
    private int next;

    public IntStepIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;

        // An empty range, such as start 5, end 1, step 2, begins with no values, and next holds
        // end so the first nextInt throws.
        hasNextValue = step > 0 ? start <= end: start >= end;
        next = hasNextValue ? start: end;
    }

    @Override
    public final boolean hasNext() {
        return hasNextValue;
    }

    @Override
    public final int nextInt() {
        int next = this.next;
        // Reaching end hands it out once and clears the flag, so the following call throws
        // NoSuchElementException.
        if(next==end) {
            if(!hasNextValue) {
                throw new NoSuchElementException();
            }
            hasNextValue = false;
        } else {
            this.next = step + next;
        }
        return next;
    }
}
