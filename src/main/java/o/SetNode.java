/*
 * Reanimated node that, when evaluated, copies the current value of one node into a target
 * ValueNode and returns that value. Both node ids come from the "what" and "value" keys of the
 * config map. MapUtils.getInt is given the error message to use for a missing or mistyped key.
 */
package o;

import com.facebook.react.bridge.ReadableMap;

public final class SetNode extends Node {
    private int valueNodeId;
    private int whatNodeId;

    public SetNode(int i, ReadableMap readableMap, NodesManager nodesManager) {
        super(i, readableMap, nodesManager);
        this.whatNodeId = MapUtils.getInt(readableMap, "what", "Reanimated: First argument passed to set node is either of wrong type or is missing.");
        this.valueNodeId = MapUtils.getInt(readableMap, "value", "Reanimated: Second argument passed to set node is either of wrong type or is missing.");
    }

    @Override
    protected final Object evaluate() {
        NodesManager nodesManager = this.mNodesManager;
        int i = this.valueNodeId;
        Node node = nodesManager.nodes.get(i);
        // A missing source node yields NodesManager.DEFAULT_VALUE rather than failing. The target,
        // by contrast, is looked up through findNodeById with the ValueNode type.
        Object value = node != null ? node.value() : NodesManager.DEFAULT_VALUE;
        this.mNodesManager.findNodeById(this.whatNodeId, ValueNode.class).setValue(value);
        return value;
    }
}
