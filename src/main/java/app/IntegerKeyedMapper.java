/*
 * Marks a KeyValueMapper from Integer keys to MappedValue values; adds no members.
 */
package app;

final class IntegerKeyedMapper implements KeyValueMapper<Integer, JavascriptException.IntentSenderRequest.MappedValue> {
}
