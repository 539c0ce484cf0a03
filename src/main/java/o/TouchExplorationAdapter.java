/*
 * Extension schema for ExtensionTypes.ExtendableMessage: it recognises such messages, reads either
 * their extensions field or mutableExtensions(), and makes a message immutable by freezing the set
 * held in that field. Asking for an extension's number or serializing an extension throws
 * NoSuchMethodError instead.
 */
package o;

import java.io.IOException;
import java.util.Map;

final class TouchExplorationAdapter
        extends ExtensionSchema<ExtensionTypes.Descriptor>
    {

        @Override
        final boolean hasExtensions(Message prototype)
        {
            return prototype instanceof ExtensionTypes.ExtendableMessage;
        }

        @Override
        final ExtensionSet<ExtensionTypes.Descriptor> getExtensions(Object message)
        {
            return ((ExtensionTypes.ExtendableMessage)message).extensions;
        }

        @Override
        final ExtensionSet<ExtensionTypes.Descriptor> getMutableExtensions(Object message)
        {
            return ((ExtensionTypes.ExtendableMessage)message).mutableExtensions();
        }

        @Override
        final void makeImmutable(Object message)
        {
            // Freezing goes through getExtensions, so it acts on the extensions field, not on the
            // result of mutableExtensions().
            getExtensions(message).makeImmutable();
        }

        @Override
        final int extensionNumber(Map.Entry<?, ?> entry)
        {
            ExtensionTypes.Descriptor extension = (ExtensionTypes.Descriptor) entry.getKey();
            // The key is cast to Descriptor first, so a key of another type fails with
            // ClassCastException before NoSuchMethodError is reached.
            throw new NoSuchMethodError();

        }

        @Override
        final void serializeExtension(MessageWriter writer, Map.Entry<?, ?> entry)
            throws IOException
        {
            ExtensionTypes.Descriptor extension = (ExtensionTypes.Descriptor) entry.getKey();
            // As in extensionNumber, this ends in NoSuchMethodError after the key cast, and
            // nothing reaches writer.
            throw new NoSuchMethodError();

        }

    }
