/*
 * Animated node holding a single value read from the config's "value" key. The value can be
 * replaced later through write() and is returned as is by evaluate().
 */
package o;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;

public class ValueNode extends HeaderScrollingViewBehavior {
    private Object read;

    public ValueNode(int tag, ReadableMap animationConfig, setCollapsedTitleTextColor viewNodesManager) {
        super(tag, animationConfig, viewNodesManager);
        // A missing config or a missing key leaves the value null instead of failing.
        if (animationConfig == null || !animationConfig.hasKey("value")) {
            this.read = null;
            return;
        }
        ReadableType valueType = animationConfig.getType("value");
        if (valueType == ReadableType.String) {
            this.read = animationConfig.getString("value");
        } else if (valueType == ReadableType.Number) {
            // Numbers are stored boxed as Double. Any type other than string, number or null,
            // booleans included, throws IllegalStateException.
            this.read = Double.valueOf(animationConfig.getDouble("value"));
        } else if (valueType == ReadableType.Null) {
            this.read = null;
        } else {
            throw new IllegalStateException("Not supported value type. Must be boolean, number or string");
        }
    }

    public void write(Object value) {
        this.read = value;
        // Also passes the new value to forceUpdateMemoizedValue, so the stored field and that
        // memoized value change together.
        forceUpdateMemoizedValue(value);
    }

    @Override
    protected Object evaluate() {
        return this.read;
    }
}
