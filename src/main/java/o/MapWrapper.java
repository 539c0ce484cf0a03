/*
 * Wraps a ReadableMap in a public final field and renders it as text in the form "{ ClassName: map
 * }".
 */
package o;

import com.facebook.react.bridge.ReadableMap;

public class MapWrapper {

    public final ReadableMap map;

    public MapWrapper(ReadableMap map) {
        this.map = map;
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{ ");
        // getClass() yields the runtime class, so a subclass prints its own simple name.
        sb.append(this.getClass().getSimpleName());
        sb.append(": ");
        sb.append(map.toString());
        sb.append(" }");
        return sb.toString();
    }
}
