/*
 * Base list that can be frozen. Every mutator shown checks a modifiable flag first and throws
 * UnsupportedOperationException once makeImmutable has run. The flag starts true and no shown code
 * sets it back, so freezing is one-way. After the check, mutators defer to AbstractList, whose
 * add, set and remove by index throw unless a subclass overrides them; such an override bypasses
 * the check unless it calls checkModifiable itself.
 */
package o;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

abstract class ModifiableList<E> extends AbstractList<E> implements Freezable<E> {
    private boolean modifiable = true;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        // Random-access lists are compared by index in one pass; any other list falls back to
        // AbstractList's iterator comparison.
        if (!(obj instanceof RandomAccess)) {
            return super.equals(obj);
        }
        List other = (List) obj;
        int size = size();
        if (size != other.size()) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (!get(i).equals(other.get(i))) {
                return false;
            }
        }
        return true;
    }

    protected final void checkModifiable() {
        if (!this.modifiable) {
            throw new java.lang.UnsupportedOperationException();
        }
    }

    @Override
    public int hashCode() {
        int size = size();
        int hash = 1;
        for (int i = 0; i < size; i++) {
            // Uses the same 31-based formula as List.hashCode, so equal lists hash alike. For
            // elements a and b it gives 31·(31+h(a))+h(b).
            hash = (hash * 31) + get(i).hashCode();
        }
        return hash;
    }

    @Override
    public boolean add(E e) {
        checkModifiable();
        return super.add(e);
    }

    @Override
    public void add(int i, E e) {
        checkModifiable();
        super.add(i, e);
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        checkModifiable();
        return super.addAll(collection);
    }

    @Override
    public boolean addAll(int i, Collection<? extends E> collection) {
        checkModifiable();
        return super.addAll(i, collection);
    }

    @Override
    public void clear() {
        checkModifiable();
        super.clear();
    }

    @Override
    public boolean isModifiable() {
        return this.modifiable;
    }

    @Override
    public final void makeImmutable() {
        this.modifiable = false;
    }

    @Override
    public E remove(int i) {
        checkModifiable();
        return super.remove(i);
    }

    @Override
    public boolean remove(Object obj) {
        checkModifiable();
        return super.remove(obj);
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        checkModifiable();
        return super.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        checkModifiable();
        return super.retainAll(collection);
    }

    @Override
    public E set(int i, E e) {
        checkModifiable();
        return super.set(i, e);
    }
}
