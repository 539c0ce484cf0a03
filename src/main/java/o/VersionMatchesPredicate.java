/*
 * Matches a JSON value whose payload is a string against a version constraint, after trimming
 * whitespace. It serializes itself as an object with a single "version_matches" key. Equality and
 * hash code both come from the wrapped constraint alone.
 */
package o;

import com.urbanairship.json.JsonValue;

/**
 * Predicate that tests a version string constraint.
 */
public final class VersionMatchesPredicate extends ValueCondition {
    private final VersionConstraint versionMatcher;

    public VersionMatchesPredicate(VersionConstraint versionMatcher) {
        this.versionMatcher = versionMatcher;
    }

    @Override
    public JsonValue toJsonValue() {
        JsonMapping.Builder builder = JsonMapping.newBuilder();
        builder.put("version_matches", JsonValue.read(versionMatcher));
        return JsonValue.IconCompatParcelizer(new JsonMapping(builder.map));
    }

    @Override
    public boolean matches(JsonValue jsonValue, boolean data) {
        // Numbers, null and other non-string payloads fail here instead of being converted to
        // text.
        if (!(jsonValue.write instanceof String)) {
            return false;
        }

        String version = (jsonValue.write != null && jsonValue.write instanceof String) ? (String) jsonValue.write : null;
        // Trimming lets " 1.2.0 " be tested as "1.2.0"; the boolean argument does not affect the
        // result.
        return version != null && versionMatcher.versionPredicate.apply(version.trim());
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        // Comparing runtime classes means only another VersionMatchesPredicate can be equal.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        VersionMatchesPredicate predicate = (VersionMatchesPredicate) object;

        return versionMatcher.equals(predicate.versionMatcher);

    }

    @Override
    public int hashCode() {
        return versionMatcher.hashCode();
    }
}
