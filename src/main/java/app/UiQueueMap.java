/*
 * Resolves a number to its NumberedValue through ValueTypes.UiQueue.lookup.
 */
package app;

final class UiQueueMap implements NumberedValueMap
{
    @Override
    public final NumberedValue findValueByNumber(final int n) {
        return ValueTypes.UiQueue.lookup.forNumber(n);
    }
}
