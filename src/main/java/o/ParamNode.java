/*
 * A value node that forwards reads and writes to the node whose id is on top of its nodeIds stack.
 * During each forwarded call, the shared update context's contextId is switched to this node's
 * name. The three deepest-node methods follow chains of such nodes until they reach a
 * non-ParamNode, which they cast to ToggleNode.
 */
package o;

import com.facebook.react.bridge.ReadableMap;

import java.util.Stack;

public class ParamNode extends ValueNode {
    String name;
    /**
     * Only the top id is read, via peek, which throws EmptyStackException when the stack is empty,
     * so it must hold an id before any method runs.
     */
    final Stack<Integer> nodeIds = new Stack<>();

    public ParamNode(int id, ReadableMap anElsewhere, NodesManager nodesManager) {
        super(id, anElsewhere, nodesManager);
    }

    @Override
    public final void setValue(Object value) {
        Node node = mNodesManager.findNodeById(nodeIds.peek(), Node.class);
        // The caller's context id is saved and restored, so the target sees this node's name
        // during the write and the caller's context is unchanged afterwards.
        String setName = mUpdateContext.contextId;
        mUpdateContext.contextId = name;
        ((ValueNode) node).setValue(value);
        mUpdateContext.contextId = setName;
        forceUpdateMemoizedValue(value);
    }

    @Override
    protected Object evaluate() {
        // The same save and restore happens around a read, so the target evaluates under this
        // node's name.
        String setName = mUpdateContext.contextId;
        mUpdateContext.contextId = name;
        Object value = mNodesManager.findNodeById(nodeIds.peek(), Node.class).value();
        mUpdateContext.contextId = setName;
        return value;
    }

    public final void callDeepest() {
        ParamNode lambdaExpression = this;
        Node node;
        // Each hop moves to the node on top of the current ParamNode's stack. For example, A
        // pointing to B pointing to a toggle ends at the toggle. A final node of another type
        // throws ClassCastException.
        while (true) {
            node = lambdaExpression.mNodesManager.findNodeById(lambdaExpression.nodeIds.peek().intValue(), Node.class);
            if (node instanceof ParamNode) {
                lambdaExpression = (ParamNode) node;
            } else {
                break;
            }
        }
        ((ToggleNode) node).activate();
    }

    public final void clearDeepestFlag() {
        ParamNode lambdaExpression = this;
        Node node;
        while (true) {
            // Uses the same walk as callDeepest but only resets active, without calling activate.
            node = lambdaExpression.mNodesManager.findNodeById(lambdaExpression.nodeIds.peek().intValue(), Node.class);
            if (node instanceof ParamNode) {
                lambdaExpression = (ParamNode) node;
            } else {
                break;
            }
        }
        ((ToggleNode) node).active = false;
    }

    public final boolean getDeepestFlag() {
        ParamNode lambdaExpression = this;
        while (true) {
            // Uses the same walk again and reports the final toggle's active flag.
            Node node = lambdaExpression.mNodesManager.findNodeById(lambdaExpression.nodeIds.peek().intValue(), Node.class);
            if (node instanceof ParamNode) {
                lambdaExpression = (ParamNode) node;
            } else {
                return ((ToggleNode) node).active;
            }
        }
    }
}
