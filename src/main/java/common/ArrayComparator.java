/*
 * An abstract DataSequence whose subclasses decide whether a span, given by offset and length,
 * matches another sequence.
 */
package common;

abstract class ArrayComparator extends DataSequence {
  ArrayComparator() {}

  abstract boolean isRangeEqual(DataSequence other, int offset, int length);
}
