/*
 * Converts GroupInfo objects to and from JSON field by field, without reflection. write emits each
 * of the eight fields under a name that FieldWriter picks by index, using adapters looked up for
 * each field's type. read walks the object's members, maps each name to an integer through
 * TokenReader, and fills the matching field, skipping names it doesn't know. Both directions fetch
 * adapters from the shared JsonMapper, including those for nested GroupSettings and the member
 * list.
 */
package o;

import java.io.IOException;
import java.util.List;

public final class GroupInfoAdapter extends ValueAdapter implements GeneratedAdapter {
    /**
     * Supplies the adapters for every field type, nested ones included.
     */
    private JsonMapper gson;
    /**
     * Turns each incoming member name into the integer that read switches on.
     */
    private TokenReader reader;
    /**
     * Writes names by index. That numbering is separate from read's: id is written with 178 but
     * read on 192.
     */
    private FieldWriter writer;

    public GroupInfoAdapter(JsonMapper gson, TokenReader reader, FieldWriter writer) {
        this.gson = gson;
        this.reader = reader;
        this.writer = writer;
    }

    @Override
    public final void write(JsonOutput jsonWriter, Object obj) throws IOException {
        // A null GroupInfo is written as a JSON null, not as an empty object.
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        GroupInfo groupInfo = (GroupInfo) obj;
        JsonMapper gson2 = this.gson;
        FieldWriter reflectiveOrder = this.writer;
        jsonWriter.beginObject();
        // Identity check of the object against each field value before writing it.
        if ((Object) groupInfo != groupInfo.id) {
            // String and Boolean are final types distinct from GroupInfo, so for those six fields
            // the check always passes and the field is written even when its value is null.
            reflectiveOrder.writeName(jsonWriter, 178);
            String value = groupInfo.id;
            // The adapter is looked up again on every write; this class caches none.
            AdapterLookup.forClass(gson2, String.class, value).write(jsonWriter, value);
        }
        if ((Object) groupInfo != groupInfo.name) {
           reflectiveOrder.writeName(jsonWriter, 34);
            String value = groupInfo.name;
            AdapterLookup.forClass(gson2, String.class, value).write(jsonWriter, value);
        }
        if ((Object) groupInfo != groupInfo.description) {
            reflectiveOrder.writeName(jsonWriter, 87);
            String value = groupInfo.description;
            AdapterLookup.forClass(gson2, String.class, value).write(jsonWriter, value);
        }
        if ((Object) groupInfo != groupInfo.imageUrl) {
            reflectiveOrder.writeName(jsonWriter, 127);
            String value = groupInfo.imageUrl;
            AdapterLookup.forClass(gson2, String.class, value).write(jsonWriter, value);
        }
        if ((Object) groupInfo != groupInfo.owner) {
            reflectiveOrder.writeName(jsonWriter, 79);
            Boolean value = groupInfo.owner;
            AdapterLookup.forClass(gson2, Boolean.class, value).write(jsonWriter, value);
        }
        if ((Object) groupInfo != groupInfo.active) {
            reflectiveOrder.writeName(jsonWriter, 86);
            Boolean value = groupInfo.active;
            AdapterLookup.forClass(gson2, Boolean.class, value).write(jsonWriter, value);
        }
        if ((Object) groupInfo != groupInfo.members) {
            reflectiveOrder.writeName(jsonWriter, 138);
            List<GroupMember> value = groupInfo.members;
            // A new MemberListType carries the generic list type, since List.class alone would
            // lose the element type to erasure.
            AdapterLookup.forType(gson2, new MemberListType(), value).write(jsonWriter, value);
        }
        if ((Object) groupInfo != groupInfo.settings) {
            reflectiveOrder.writeName(jsonWriter, 167);
            GroupSettings value = groupInfo.settings;
            AdapterLookup.forClass(gson2, GroupSettings.class, value).write(jsonWriter, value);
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
        // Starts from a default-constructed GroupInfo, so fields missing from the JSON keep
        // whatever that constructor sets.
        GroupInfo groupInfo = new GroupInfo();
        JsonMapper gson2 = this.gson;
        TokenReader jsonElementReader = this.reader;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // Consumes the member name and returns its index; for example, 192 fills id and 10
            // fills settings.
            int write = jsonElementReader.nextFieldIndex(jsonReader);
            // Peeks without consuming, so a null value can be stored as null and then consumed
            // with nextNull instead of going through an adapter.
            if (jsonReader.peek() != JsonTokenType.NULL) {
                present = true;
            } else {
                present = false;
            }
            // A repeated member overwrites the earlier value, since each case just assigns.
            switch (write) {
                case 10:
                    if (present) {
                        groupInfo.settings = (GroupSettings) gson2.getAdapter(new TypeKey(GroupSettings.class)).read(jsonReader);
                        break;
                    } else {
                        groupInfo.settings = null;
                        jsonReader.nextNull();
                        break;
                    }
                case 60:
                    if (present) {
                        groupInfo.name = (String) gson2.getAdapter(new TypeKey(String.class)).read(jsonReader);
                        break;
                    } else {
                        groupInfo.name = null;
                        jsonReader.nextNull();
                        break;
                    }
                case 78:
                    if (present) {
                        groupInfo.owner = (Boolean) gson2.getAdapter(new TypeKey(Boolean.class)).read(jsonReader);
                        break;
                    } else {
                        groupInfo.owner = null;
                        jsonReader.nextNull();
                        break;
                    }
                case 104:
                    if (present) {
                        groupInfo.imageUrl = (String) gson2.getAdapter(new TypeKey(String.class)).read(jsonReader);
                        break;
                    } else {
                        groupInfo.imageUrl = null;
                        jsonReader.nextNull();
                        break;
                    }
                case 145:
                    if (present) {
                        groupInfo.description = (String) gson2.getAdapter(new TypeKey(String.class)).read(jsonReader);
                        break;
                    } else {
                        groupInfo.description = null;
                        jsonReader.nextNull();
                        break;
                    }
                case 184:
                    if (present) {
                        // The list is cast raw; element types rest on the adapter the mapper
                        // returns for MemberListType.
                        groupInfo.members = (List) gson2.getAdapter(new MemberListType()).read(jsonReader);
                        break;
                    } else {
                        groupInfo.members = null;
                        jsonReader.nextNull();
                        break;
                    }
                case 192:
                    if (present) {
                        groupInfo.id = (String) gson2.getAdapter(new TypeKey(String.class)).read(jsonReader);
                        break;
                    } else {
                        groupInfo.id = null;
                        jsonReader.nextNull();
                        break;
                    }
                case 198:
                    if (present) {
                        groupInfo.active = (Boolean) gson2.getAdapter(new TypeKey(Boolean.class)).read(jsonReader);
                        break;
                    } else {
                        groupInfo.active = null;
                        jsonReader.nextNull();
                        break;
                    }
                default:
                    // Members whose index has no case have their whole value skipped, nested
                    // objects and arrays included, so extra fields don't stop parsing.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return groupInfo;
    }
}
