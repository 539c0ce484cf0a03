/*
 * Resolves a number to its NumberedValue through ValueTypes.NativeModulesQueue.lookup.
 */
package app;

final class NativeModulesQueueMap implements NumberedValueMap
{
    @Override
    public final NumberedValue findValueByNumber(final int n) {
        return ValueTypes.NativeModulesQueue.lookup.forNumber(n);
    }
}
