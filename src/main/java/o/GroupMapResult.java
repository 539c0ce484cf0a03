/*
 * Pairs a success flag with a map from names to string sets; a null map is replaced by an
 * immutable empty map.
 */
package o;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class GroupMapResult {
    public final boolean succeeded;
    public final Map<String, Set<String>> groups;

    public GroupMapResult(boolean succeeded, Map<String, Set<String>> groups) {
        this.succeeded = succeeded;
        if (groups == null) {
            groups = Collections.emptyMap();
        }
        this.groups = groups;
    }
}
