/*
 * Orders byte sequences lexicographically by walking both iterators together and comparing the int
 * that ByteSequence.access$2200 gives for each element. The first difference decides the order. If
 * one sequence runs out first, the smaller size sorts first, so a match over two elements followed
 * by sizes 2 and 3 gives a negative result.
 */
package o;

import java.util.Comparator;

final class SequenceComparator implements Comparator {
    SequenceComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        ByteSequence first = (ByteSequence) obj;
        ByteSequence second = (ByteSequence) obj2;
        ByteSequenceIterator firstIterator = (ByteSequenceIterator) first.iterator();
        ByteSequenceIterator secondIterator = (ByteSequenceIterator) second.iterator();
        while (firstIterator.hasNext() && secondIterator.hasNext()) {
            int compare = Integer.compare(ByteSequence.access$2200(firstIterator.nextValue()), ByteSequence.access$2200(secondIterator.nextValue()));
            if (compare != 0) {
                return compare;
            }
        }
        return Integer.compare(first.size(), second.size());
    }
}
