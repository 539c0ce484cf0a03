/*
 * Starts an animation whose "toValue" config entry is another node's current value plus offset,
 * read at update time rather than at construction. The constructor reads the ids and animation
 * config from the map; update looks up the node in the registry, refreshes it if needed, writes
 * the sum into config and calls startAnimation.
 */
package o;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;

public final class AnimationStartTask
        extends AnimatedNode {
    private final NodeRegistry registry;
    private final int animationId;
    private final int toValue;
    private final int value;
    private final JavaOnlyMap config;

    public AnimationStartTask(ReadableMap readableMap, NodeRegistry nodeRegistry) {
        registry = nodeRegistry;
        animationId = readableMap.getInt("animationId");
        toValue = readableMap.getInt("toValue");
        value = readableMap.getInt("value");
        config = JavaOnlyMap.deepClone(readableMap.getMap("animationConfig"));
    }

    @Override
    public final void update() {
        NodeRegistry nodeRegistry = registry;
        int n = toValue;
        ValueNode valueNode = (ValueNode)nodeRegistry.nodes.get(n);
        JavaOnlyMap javaOnlyMap = config;
        // A NaN value or offset makes the sum NaN, so the node's own update runs first; the sum is
        // then read again, and the same config map is overwritten on each call.
        boolean notANumber = Double.isNaN(valueNode.value + valueNode.offset);
        if (notANumber) {
            valueNode.update();
        }
        javaOnlyMap.putDouble("toValue", valueNode.value + valueNode.offset);
        registry.startAnimation(animationId, value, config, null);
    }
}
