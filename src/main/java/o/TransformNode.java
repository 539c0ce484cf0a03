/*
 * Animated node built from a JS "transform" array. Each entry becomes either a reference to
 * another node, when it has "nodeID", or a literal value. evaluate turns the entries, in their
 * original order, into an array of single-key maps from property to value, resolving node
 * references through mNodesManager at evaluation time.
 */
package o;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;

import java.util.ArrayList;
import java.util.List;

public final class TransformNode extends HeaderScrollingViewBehavior
{

    private List<Transform> transforms;

    public TransformNode(int i, ReadableMap readableMap, NodeRegistry registry)
    {
        super(i, readableMap, registry);
        ReadableArray transformArray = readableMap.getArray("transform");
        List<Transform> list = new ArrayList<>(transformArray.size());
        for(int j = 0; j < transformArray.size(); j++)
        {
            ReadableMap transformMap = transformArray.getMap(j);
            String s = transformMap.getString("property");
            // When "nodeID" is present, the entry is treated as a node reference even if it also
            // has a "value".
            if(transformMap.hasKey("nodeID"))
            {
                NodeTransform nodeTransform = new NodeTransform();
                nodeTransform.property = s;
                nodeTransform.nodeId = transformMap.getInt("nodeID");
                list.add(nodeTransform);
            } else
            {
                ValueTransform valueTransform = new ValueTransform();
                valueTransform.property = s;
                // Strings and arrays are kept as they are, with arrays held as a ReadableArray.
                // Any other type is read as a double.
                ReadableType type = transformMap.getType("value");
                if(type == ReadableType.String)
                    valueTransform.value = transformMap.getString("value");
                else
                if(type == ReadableType.Array)
                    valueTransform.value = transformMap.getArray("value");
                else
                    valueTransform.value = transformMap.getDouble("value");
                list.add(valueTransform);
            }
        }

        transforms = list;
    }

    @Override
    protected final Object evaluate()
    {
        List<Object> list = new ArrayList<>(transforms.size());
        for(Transform transform : transforms)
        {
            // Each transform becomes its own map, so evaluation yields, for example, [{"scale":
            // 2.0}, {"rotate": "45deg"}].
            list.add(JavaOnlyMap.of(transform.property, transform.evaluate(mNodesManager)));
        }
        return JavaOnlyArray.from(list);
    }

    /**
     * property holds the JS transform key, and evaluate supplies its current value.
     */
    abstract static class Transform
    {

        public String property;

        public abstract Object evaluate(NodeRegistry registry);
    }


    static final class ValueTransform extends Transform
    {

        public Object value;

        @Override
        public final Object evaluate(NodeRegistry registry)
        {
            return value;
        }
    }


    static final class NodeTransform extends Transform
    {

        public int nodeId;

        @Override
        public final Object evaluate(NodeRegistry registry)
        {
            // The node is looked up on every evaluation, so it reflects the current value. An
            // unknown id yields NodeRegistry.DEFAULT_VALUE.
            HeaderScrollingViewBehavior node = registry.nodes.get(nodeId);
            if(node != null)
                return node.value();
            return NodeRegistry.DEFAULT_VALUE;
        }
    }

}
