/*
 * Converts GroupMember objects to and from JSON with hand-written field handling. write emits the
 * user and type fields under names that FieldWriter picks by index. read maps each incoming name
 * to an index through TokenReader and assigns the matching field. Nested UserInfo values use
 * adapters from the shared JsonMapper.
 */
package o;

import java.io.IOException;

public final class PackageNameAdapter extends ValueAdapter implements GeneratedAdapter {
    private JsonMapper gson;
    /**
     * Turns member names into the indices read switches on: type is read on 136 and user on 181.
     */
    private TokenReader reader;
    /**
     * Writes names by index, with 163 for user and 225 for type; this numbering is separate from
     * read's.
     */
    private FieldWriter writer;

    public PackageNameAdapter(JsonMapper gson, TokenReader reader, FieldWriter writer) {
        this.gson = gson;
        this.reader = reader;
        this.writer = writer;
    }

    @Override
    public final void write(JsonOutput jsonWriter, Object obj) throws IOException {
        // A null member is written as a JSON null, not as an empty object.
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        GroupMember localDateRangeResponse = (GroupMember) obj;
        JsonMapper gson2 = this.gson;
        FieldWriter reflectiveOrder = this.writer;
        jsonWriter.beginObject();
        // Identity check of the object against each field value before writing it.
        if ((Object) localDateRangeResponse != localDateRangeResponse.user) {
            reflectiveOrder.writeName(jsonWriter, 163);
            UserInfo userInfo = localDateRangeResponse.user;
            AdapterLookup.forClass(gson2, UserInfo.class, userInfo).write(jsonWriter, userInfo);
        }
        if ((Object) localDateRangeResponse != localDateRangeResponse.type) {
            // type is a String, which can never be the same object as the GroupMember, so this
            // branch always runs, even when type is null.
            reflectiveOrder.writeName(jsonWriter, 225);
            String value = localDateRangeResponse.type;
            AdapterLookup.forClass(gson2, String.class, value).write(jsonWriter, value);
        }
        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonInput jsonReader) throws IOException {
        boolean present;
        // A JSON null yields a null result; skipValue consumes the token so the reader stays
        // aligned.
        if (jsonReader.peek() == JsonTokenType.NULL) {
            jsonReader.skipValue();
            return null;
        }
        // Fields missing from the JSON keep whatever the default constructor sets.
        GroupMember localDateRangeResponse = new GroupMember();
        JsonMapper gson2 = this.gson;
        TokenReader jsonElementReader = this.reader;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // Consumes the member name and returns its index; a repeated member overwrites the
            // earlier value.
            int write = jsonElementReader.nextFieldIndex(jsonReader);
            // Peeks without consuming, so a null value is stored as null and consumed with
            // nextNull instead of going through an adapter.
            if (jsonReader.peek() != JsonTokenType.NULL) {
                present = true;
            } else {
                present = false;
            }
            switch (write) {
                case 136:
                    if (present) {
                        localDateRangeResponse.type = (String) gson2.getAdapter(new TypeKey(String.class)).read(jsonReader);
                        break;
                    } else {
                        localDateRangeResponse.type = null;
                        jsonReader.nextNull();
                        break;
                    }
                case 181:
                    if (present) {
                        localDateRangeResponse.user = (UserInfo) gson2.getAdapter(new TypeKey(UserInfo.class)).read(jsonReader);
                        break;
                    } else {
                        localDateRangeResponse.user = null;
                        jsonReader.nextNull();
                        break;
                    }
                // Unmapped members have their whole value skipped, so extra fields don't stop
                // parsing.
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return localDateRangeResponse;
    }
}
