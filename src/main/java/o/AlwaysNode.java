/*
 * A graph node that, each time it is updated or evaluated, forces evaluation of another node
 * chosen by id and itself always yields ZERO.
 */
package o;

import com.facebook.react.bridge.ReadableMap;

public final class AlwaysNode extends GraphNode implements UpdatableNode {
    private int what;

    public AlwaysNode(int i, ReadableMap readableMap, NodeRegistry nodeRegistry) {
        super(i, readableMap, nodeRegistry);
        // The message passed here is the one used when the map has no usable int under "what".
        this.what = NodeArgs.requireInt(readableMap, "what", "Reanimated: Argument passed to always node is either of wrong type or is missing.");
    }

    @Override
    public final void update() {
        value();
    }

    @Override
    protected final Object evaluate() {
        this.mNodesManager.findNodeById(this.what, GraphNode.class).value();
        // The target node's result is discarded; only the act of evaluating it matters.
        return ZERO;
    }
}
