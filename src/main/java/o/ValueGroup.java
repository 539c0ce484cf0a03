/*
 * An ordered, mutable list of ValueElement items that is itself a ValueElement. Single-value reads
 * unwrap a one-item group, and equality and hashing follow the list contents.
 */
package o;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ValueGroup extends ValueElement implements Iterable<ValueElement> {
    /**
     * Public and mutable: callers add elements directly, and later changes alter equals and
     * hashCode.
     */
    public final List<ValueElement> items;

    public ValueGroup() {
        this.items = new ArrayList<>();
    }

    @Override
    public final Iterator<ValueElement> iterator() {
        return this.items.iterator();
    }

    // Only a group holding exactly one element can be read as a single value.
    @Override
    public final Number asNumber() {
        if (this.items.size() == 1) {
            return this.items.get(0).asNumber();
        }
        // Empty groups and groups with two or more items both throw here.
        throw new IllegalStateException();
    }

    @Override
    public final String asString() {
        if (this.items.size() == 1) {
            return this.items.get(0).asString();
        }
        throw new IllegalStateException();
    }

    @Override
    public final boolean equals(final Object o) {
        // Two groups are equal when their lists hold equal elements in the same order.
        return o == this || (o instanceof ValueGroup && ((ValueGroup) o).items.equals(this.items));
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }
}
