// Stand-in for the Gson helper that generated adapters call (the app names it
// o.TypeAdapterResolver): the adapter for a field value, by its runtime type when it has one, as
// Gson's runtime type wrapper chooses. Hands on to the real Gson.
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public final class TypeAdapterResolver {

    private TypeAdapterResolver() {
    }

    public static TypeAdapter resolve(Gson gson, Class<?> declaredType, Object value) {
        Class<?> type = value != null && !declaredType.isPrimitive() ? value.getClass() : declaredType;
        return gson.getAdapter(type);
    }
}
