package app;

import java.io.IOException;

/**
 * Base message whose content lives in children. Copying goes copy() to clone() to cloneState().
 */
public class CloneableState<M extends CloneableState<M>> extends SerializableMessage {
    protected FieldList children;

    @Override
    public SerializableMessage copy() throws CloneNotSupportedException {
        return (CloneableState) clone();
    }

    @Override
    protected int computeSize() {
        // Each child's size is computed, while this state itself always reports 0. A null children
        // list is skipped.
        if (this.children != null) {
            for (int i = 0; i < this.children.size(); i++) {
                this.children.get(i).computeSize();
            }
        }
        return 0;
    }

    @Override
    public void writeTo(MessageOutput output) throws IOException {
        // Children are written in list order. A null list writes nothing.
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
        CloneableState cloneableState = (CloneableState) super.copy();
        // super.copy() gives the new instance, and FieldCopier then copies this object's fields
        // into it.
        FieldCopier.copy(this, cloneableState);
        return (M) cloneableState;
    }
}
