/*
 * Generic base for message parsers that holds one shared, empty lite extension registry.
 */
package o;

public class ParserBase<MessageType extends ParsableMessage> {
    private static final ExtensionRegistryLite extensionRegistry = ExtensionRegistryLite.getEmptyRegistry();
}
