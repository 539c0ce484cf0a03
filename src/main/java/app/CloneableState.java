/*
 * A message whose size and serialized output come from its children field list, in list order.
 * Copying runs copy, then clone, then cloneState, which takes the superclass copy and then passes
 * source and copy to FieldCopier.copy.
 */
package app;

import java.io.IOException;

public class CloneableState<M extends CloneableState<M>> extends SerializableMessage {
    protected FieldList children;

    @Override
    public SerializableMessage copy() throws CloneNotSupportedException {
        return (CloneableState) clone();
    }

    @Override
    protected int computeSize() {
        // This state reports the sum of its children's computed sizes. A null children
        // list is skipped.
        int size = 0;
        if (this.children != null) {
            for (int i = 0; i < this.children.size(); i++) {
                size += this.children.get(i).computeSize();
            }
        }
        return size;
    }

    @Override
    public void writeTo(MessageOutput output) throws IOException {
        // Writes each child in list order; a null list writes nothing.
        if (this.children != null) {
            for (int i = 0; i < this.children.size(); i++) {
                this.children.get(i).writeTo(output);
            }
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return cloneState();
    }

    public M cloneState() throws CloneNotSupportedException {
        // super.copy calls the SerializableMessage version directly rather than the override
        // above.
        CloneableState cloneableState = (CloneableState) super.copy();
        FieldCopier.copy(this, cloneableState);
        return (M) cloneableState;
    }
}
