/*
 * Resolves a number to its NumberedValue through ValueTypes.JsQueue.lookup.
 */
package app;

final class JsQueueMap implements NumberedValueMap
{
    @Override
    public final NumberedValue findValueByNumber(final int n) {
        return ValueTypes.JsQueue.lookup.forNumber(n);
    }
}
