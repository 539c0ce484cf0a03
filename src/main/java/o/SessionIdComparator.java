/*
 * Stateless comparator shared through INSTANCE. Both arguments are cast to CategorySummary, so
 * other element types, or a null total, make compare throw.
 */
package o;

import java.util.Comparator;

// Orders category summaries by total amount, largest first.
final class SessionIdComparator implements Comparator {
    public static final SessionIdComparator INSTANCE = new SessionIdComparator();

    public SessionIdComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        // The arguments are swapped to give descending order; for example, totals 500 and 1200
        // place 1200 first.
        return ((CategorySummary) second).totalAmount.compareTo(((CategorySummary) first).totalAmount);
    }
}
