/*
 * Extension schema for lite messages that reads extensions straight from ExtendableMessage
 * instances. A message has extensions exactly when it is an ExtendableMessage. The getters return
 * that message's extension field set, the mutable one by way of ensureExtensionsAreMutable.
 * Extension lookup by number is delegated to the registry.
 */
package o;

import java.io.IOException;
import java.util.Map;

final class ExtensionSchemaImpl extends ExtensionSchema<LiteMessage.ExtensionDescriptor> {
    ExtensionSchemaImpl() {
    }

    @Override
    final boolean hasExtensions(MessageLite message) {
        // Callers can check this first, since the getters below cast without checking and fail
        // with ClassCastException on any other type.
        return message instanceof LiteMessage.ExtendableMessage;
    }

    @Override
    final FieldSet<LiteMessage.ExtensionDescriptor> getExtensions(Object obj) {
        // Returns the message's field set as it stands, with no copy made.
        return ((LiteMessage.ExtendableMessage) obj).extensions;
    }

    @Override
    final FieldSet<LiteMessage.ExtensionDescriptor> getMutableExtensions(Object obj) {
        // Writers go through this getter so that any change is made on the field set that
        // ensureExtensionsAreMutable returns.
        return ((LiteMessage.ExtendableMessage) obj).ensureExtensionsAreMutable();
    }

    @Override
    final void makeImmutable(Object obj) {
        // Freezes the field set currently held by the message.
        getExtensions(obj).makeImmutable();
    }

    @Override
    final <UT, UB> UB parseExtension(MessageReader reader, Object obj, ExtensionRegistry registry, FieldSet<LiteMessage.ExtensionDescriptor> extensions, UB unknownFields, UnknownFieldSchema<UT, UB> unknownFieldSchema) throws IOException {
        LiteMessage.GeneratedExtension extension = (LiteMessage.GeneratedExtension) obj;
        throw new NoSuchMethodError();
    }

    @Override
    final int extensionNumber(Map.Entry<?, ?> entry) {
        LiteMessage.ExtensionDescriptor key = (LiteMessage.ExtensionDescriptor) entry.getKey();
        throw new NoSuchMethodError();
    }

    @Override
    final void serializeExtension(MessageWriter writer, Map.Entry<?, ?> entry) throws IOException {
        LiteMessage.ExtensionDescriptor key = (LiteMessage.ExtensionDescriptor) entry.getKey();
        throw new NoSuchMethodError();
    }

    @Override
    final Object findExtensionByNumber(ExtensionRegistry registry, MessageLite defaultInstance, int i) {
        // Returns whatever the registry holds for this default instance and field number.
        return registry.findExtensionByNumber(defaultInstance, i);
    }

    @Override
    final void parseLengthPrefixedMessageSetItem(MessageReader reader, Object obj, ExtensionRegistry registry, FieldSet<LiteMessage.ExtensionDescriptor> extensions) throws IOException {
        LiteMessage.GeneratedExtension extension = (LiteMessage.GeneratedExtension) obj;
        throw new NoSuchMethodError();
    }

    @Override
    final void parseMessageSetItem(ByteString data, Object obj, ExtensionRegistry registry, FieldSet<LiteMessage.ExtensionDescriptor> extensions) throws IOException {
        LiteMessage.GeneratedExtension extension = (LiteMessage.GeneratedExtension) obj;
        throw new NoSuchMethodError();
    }
}
