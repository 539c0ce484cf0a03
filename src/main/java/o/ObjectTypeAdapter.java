/*
 * Gson adapter for the declared type Object. Reading turns any JSON value into plain Java values,
 * recursing into arrays (ArrayList) and objects (LinkedTreeMap) and returning strings, doubles,
 * booleans or null. Writing finds the adapter for the value's runtime class and delegates to it,
 * or writes an empty object when that lookup comes back to this adapter.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ObjectTypeAdapter extends TypeAdapter<Object> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // Matches only the exact Object type; returning null lets Gson try its other
            // factories.
            if (typeToken.getRawType() == Object.class) {
                return (TypeAdapter<T>) new ObjectTypeAdapter(gson);
            }
            return null;
        }
    };
    private final Gson gson;

    ObjectTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            case BEGIN_ARRAY:
                List arrayList = new ArrayList();
                reader.beginArray();
                while (reader.hasNext()) {
                    // Each element is read by a recursive call, so deep nesting uses one stack
                    // frame per level.
                    arrayList.add(read(reader));
                }
                reader.endArray();
                return arrayList;
            case BEGIN_OBJECT:
                // LinkedTreeMap keeps insertion order, and a repeated name replaces the earlier
                // value.
                Map map = new LinkedTreeMap();
                reader.beginObject();
                while (reader.hasNext()) {
                    map.put(reader.nextName(), read(reader));
                }
                reader.endObject();
                return map;
            case STRING:
                return reader.nextString();
            case NUMBER:
                // Every number comes back as a Double, so 1 reads as 1.0.
                return reader.nextDouble();
            case BOOLEAN:
                return Boolean.valueOf(reader.nextBoolean());
            case NULL:
                reader.nextNull();
                return null;
            default:
                // Reached for tokens such as NAME or END_DOCUMENT, which cannot start a value.
                throw new IllegalStateException();
        }
    }

    @Override
    public final void write(JsonWriter writer, Object obj) throws IOException {
        if (obj == null) {
            writer.nullValue();
            return;
        }
        TypeAdapter adapter = this.gson.getAdapter(TypeToken.get(obj.getClass()));
        // A plain Object resolves back to this adapter, so it is written as {} instead of
        // recursing.
        if (adapter instanceof ObjectTypeAdapter) {
            writer.beginObject();
            writer.endObject();
            return;
        }
        adapter.write(writer, obj);
    }
}
