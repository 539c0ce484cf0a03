/*
 * Generic handler over message types that holds one shared, empty parsing registry.
 */
package o;

public class JsCallHandler<MessageType extends MessageValue> {
    private static final MessageParsing$Registry extractor = MessageParsing$Registry.empty();
}
