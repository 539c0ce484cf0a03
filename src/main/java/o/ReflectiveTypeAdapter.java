/*
 * Adapter that writes and reads an EntryGroup as a structured object through a shared context, a
 * name writer and a name reader. Writing emits an object start, the entries list and the name with
 * their own adapters, then the group's other fields through writeFields, then the object end.
 * Reading turns each field name into an int id, handles the entries and name ids itself and passes
 * every other id to the group. A null token gives a null group in both directions.
 */
package o;

import java.io.IOException;
import java.util.List;

public final class ReflectiveTypeAdapter extends JsonTypeAdapter implements GeneratedAdapter {
    private SerializationContext context;
    private TokenReader reader;
    private FieldWriter writer;

    public ReflectiveTypeAdapter(SerializationContext context, TokenReader tokenReader, FieldWriter fieldWriter) {
        this.context = context;
        this.reader = tokenReader;
        this.writer = fieldWriter;
    }

    @Override
    public final void write(TelemetryData out, Object value) throws IOException {
        // A null value goes only to out.MediaMetadataCompat(); no object start or fields are
        // written.
        if (value == null) {
            out.MediaMetadataCompat();
            return;
        }
        EntryGroup group = (EntryGroup) value;
        SerializationContext context = this.context;
        FieldWriter fieldWriter = this.writer;
        out.write();
        if (group != (Object) group.entries) {
            // Entries are written under name id 60, with an adapter resolved for a
            // DeliveryMechanism over the list.
            fieldWriter.writeName(out, 60);
            List<GroupEntry> list = group.entries;
            TypeAdapterResolver.read(context, new DeliveryMechanism(), list).write(out, list);
        }
        if (group != (Object) group.name) {
            // The name is written under id 120, with an adapter resolved for String.
            fieldWriter.writeName(out, 120);
            String name = group.name;
            TypeAdapterResolver.resolve(context, String.class, name).write(out, name);
        }
        // The group writes its remaining fields with the same writer before the object is closed.
        group.writeFields(context, out, fieldWriter);
        out.IconCompatParcelizer();
    }

    @Override
    public final Object read(ClientIdentity in) throws IOException {
        // A null token is consumed by RatingCompat() and no EntryGroup is created.
        if (in.MediaBrowserCompat$ItemReceiver() == MethodInvocation.NULL) {
            in.RatingCompat();
            return null;
        }
        EntryGroup group = new EntryGroup();
        SerializationContext context = this.context;
        TokenReader tokenReader = this.reader;
        in.IconCompatParcelizer();
        while (in.RemoteActionCompatParcelizer()) {
            // Converts the next field name to an int id through the token reader.
            int fieldId = tokenReader.write(in);
            // The null check is made before reading, so a null value can be consumed without
            // calling an adapter.
            boolean notNull = in.MediaBrowserCompat$ItemReceiver() != MethodInvocation.NULL;
            if (fieldId != 101) {
                if (fieldId != 154) {
                    // Any id other than 101 or 154 is handled by the group's own readField.
                    group.readField(context, in, fieldId);
                } else if (notNull) {
                    group.entries = (List) context.adapterFor(new DeliveryMechanism()).read(in);
                } else {
                    group.entries = null;
                    // The null token is consumed and the entries field set to null instead of
                    // being left unread.
                    in.MediaDescriptionCompat();
                }
            } else if (notNull) {
                group.name = (String) context.adapterFor(new GetServiceRequest(String.class)).read(in);
            } else {
                group.name = null;
                in.MediaDescriptionCompat();
            }
        }
        // Runs once no fields remain, pairing with the IconCompatParcelizer() call made before the
        // loop.
        in.write();
        return group;
    }
}
