/*
 * ArrayFactory whose create delegates to ArrayUtils.allocate with the requested size.
 */
package o;

final class IntArrayFactory implements ArrayFactory
{
    @Override
    public final ArrayHolder create(final int n) {
        return ArrayUtils.allocate(n);
    }
}
