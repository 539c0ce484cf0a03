/*
 * Gson-style adapter for SessionData. read maps a JSON null to null; otherwise it builds a new
 * SessionData from an object, keeping only the member whose id from the token reader is 153 and
 * skipping all others. write emits null for a null object; otherwise it opens an object, writes a
 * member named through field id 199 using the String adapter resolved for the value, and closes
 * the object.
 */
package o;

import java.io.IOException;

public final class SessionDataTypeAdapter extends TypeAdapterBase implements TypeAdapterFactory {
    private JsonMapper gson;
    private FieldWriter fieldWriter;
    private TokenReader tokenReader;

    public SessionDataTypeAdapter(JsonMapper gson, TokenReader tokenReader, FieldWriter fieldWriter) {
        this.gson = gson;
        this.tokenReader = tokenReader;
        this.fieldWriter = fieldWriter;
    }

    @Override
    public final Object read(JsonInputReader reader) throws IOException {
        if (reader.peek() == JsonTokenKind.NULL) {
            reader.skipValue();
            return null;
        }
        SessionData sessionData = new SessionData();
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldId = this.tokenReader.nextFieldId(reader);
            // The token is peeked before the value is consumed, so a JSON null can be taken by
            // nextNull instead of the String adapter.
            boolean isNotNull = reader.peek() != JsonTokenKind.NULL;
            // If id 153 appears more than once, the last occurrence sets the value.
            if (fieldId != 153) {
                reader.skipValue();
            } else if (isNotNull) {
                sessionData.value = (String) this.gson.getAdapter(new TypeReference(String.class)).read(reader);
            } else {
                sessionData.value = null;
                reader.nextNull();
            }
        }
        reader.endObject();
        return sessionData;
    }

    @Override
    public final void write(JsonOutputWriter writer, Object obj) throws IOException {
        if (obj == null) {
            writer.nullValue();
            return;
        }
        SessionData sessionData = (SessionData) obj;
        JsonMapper gson = this.gson;
        FieldWriter fieldWriter = this.fieldWriter;
        writer.beginObject();
        if ((Object) sessionData == sessionData.value) {
            writer.endObject();
            return;
        }
        fieldWriter.writeName(writer, 199);
        TypeAdapterResolver.resolve(gson, String.class, sessionData.value).write(writer, sessionData.value);
        writer.endObject();
    }
}
