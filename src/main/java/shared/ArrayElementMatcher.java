/*
 * Matches JSON arrays whose elements satisfy a nested JsonCondition, checking either one given
 * index or every element, and serializes itself as a map with array_contains and index keys.
 * equals and hashCode both take the condition and the optional index into account.
 */
package shared;

import com.urbanairship.json.JsonValue;

public final class ArrayElementMatcher extends ValueMatcherBase {
    private final JsonCondition matcher;
    private final Integer index;

    public ArrayElementMatcher(JsonCondition matcher2, Integer index2) {
        this.matcher = matcher2;
        this.index = index2;
    }

    @Override
    public final JsonValue toJsonValue() {
        JsonValueMap.Builder builder = JsonValueMap.newBuilder();
        builder.put("array_contains", JsonValue.read(this.matcher));
        builder.put("index", JsonValue.read(this.index));
        return JsonValue.IconCompatParcelizer(new JsonValueMap(builder.entries));
    }

    @Override
    public final boolean matches(JsonValue jsonValue, boolean ignoreCase) {
        // Any value that is not an array fails at once, so scalars and maps never match.
        if (!(jsonValue.write instanceof JsonValueList)) {
            return false;
        }
        JsonValueList list = jsonValue.read();
        // With an index only that element is checked, otherwise any element may match.
        if (this.index != null) {
            // An out-of-range index fails instead of throwing: with three elements, index 3 or -1
            // returns false.
            return this.index.intValue() >= 0 && this.index.intValue() < list.values.size() && this.matcher.test((JsonConvertible) list.values.get(this.index.intValue()));
        }
        // An empty array with no index gives false, because the loop never runs.
        for (JsonValue element : list) {
            if (this.matcher.test((JsonConvertible) element)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ArrayElementMatcher other = (ArrayElementMatcher) obj;
        if (this.index != null) {
            if (!this.index.equals(other.index)) {
                return false;
            }
        } else if (other.index != null) {
            return false;
        }
        return this.matcher.equals(other.matcher);
    }

    @Override
    public final int hashCode() {
        // A null index counts as 0, so index 2 gives 62 plus the condition's hash.
        return ((this.index != null ? this.index.hashCode() : 0) * 31) + this.matcher.hashCode();
    }
}
