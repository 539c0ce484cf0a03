/*
 * Fixes ValueSource's type argument to Long and adds no members.
 */
package o;

public interface LongSource extends ValueSource<Long> {
}
