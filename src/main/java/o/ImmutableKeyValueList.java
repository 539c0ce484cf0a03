/*
 * Read-only list that takes every second slot of a flat array, from offset on, such as the keys or
 * values of interleaved key-value pairs.
 */
package o;

final class ImmutableKeyValueList extends LogRedirector$Logger<Object>
{
    private final transient Object[] keyValues;
    private final transient int offset;
    private final transient int size;

    ImmutableKeyValueList(final Object[] keyValues, final int offset, final int size) {
        this.keyValues = keyValues;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final Object get(final int n) {
        ListUtil$FiveItemImmutableList.write(n, this.size);
        // Index n maps to slot 2n + offset; with offset 1, index 2 reads slot 5.
        return this.keyValues[n * 2 + this.offset];
    }

    @Override
    public final int size() {
        return this.size;
    }
}
