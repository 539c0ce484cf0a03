/*
 * Orders buckets by walking both element sequences in step and comparing each pair by its
 * access$2200 value; the first difference decides.
 */
package o;

import java.util.Comparator;

final class BucketComparator implements Comparator<Bucket> {

    @Override
    public final int compare(Bucket connection1, Bucket connection2) {
        Bucket c1 = connection1;
        Bucket c2 = connection2;
        BucketIterator p1 = (BucketIterator) c1.iterator();
        BucketIterator p2 = (BucketIterator) c2.iterator();
        while (p1.hasNext() && p2.hasNext()) {
            int diff = Integer.compare(Bucket.access$2200(p1.next()), Bucket.access$2200(p2.next()));
            if (diff != 0) {
                return diff;
            }
        }
        // A shared prefix such as [1, 2] against [1, 2, 3] falls through to here and is ordered by
        // count().
        return Integer.compare(c1.count(), c2.count());
    }

}
