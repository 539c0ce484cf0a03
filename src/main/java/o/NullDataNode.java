/*
 * Null data node with a shared INSTANCE; every NullDataNode equals every other, and all share one
 * class-based hash code.
 */
package o;

public final class NullDataNode extends DataNode {
    public static final NullDataNode INSTANCE;

    static {
        NullDataNode nullNode = new NullDataNode();
        INSTANCE = nullNode;
    }

    @Deprecated
    public NullDataNode() {
        super();
    }

    @Override
    public final int hashCode() {
        return NullDataNode.class.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof NullDataNode;
    }
}
