/*
 * A list backed by a java.util.List that supports positional get, set, add and remove. Each
 * mutation first calls ensureMutable and then increments modCount. A shared empty instance is
 * frozen once in the static initializer and handed out by emptyList. mutableCopyWithCapacity
 * builds a fresh ArrayList-backed copy for callers that need to write.
 */
package o;

import java.util.ArrayList;
import java.util.List;

final class ArrayProtoList<E> extends AbstractProtoList<E>
{
    private final List<E> list;
    /**
     * Created and frozen with makeImmutable in the static block, so every caller of emptyList
     * shares this one instance.
     */
    private static final ArrayProtoList<Object> EMPTY;
    
    @Override
    public final ProtoList mutableCopyWithCapacity(final int n) {
        // n is a minimum capacity that must cover the current elements: size 5 with n 3 throws,
        // while size 5 with n 5 is accepted.
        if (n < this.size()) {
            throw new IllegalArgumentException();
        }
        final ArrayList list = new ArrayList(n);
        list.addAll(this.list);
        return new ArrayProtoList(list);
    }
    
    public static <E> ArrayProtoList<E> emptyList() {
        return (ArrayProtoList<E>)ArrayProtoList.EMPTY;
    }
    
    @Override
    public final E get(final int n) {
        return this.list.get(n);
    }
    
    @Override
    public final int size() {
        return this.list.size();
    }
    
    @Override
    public final void add(final int n, final E e) {
        this.ensureMutable();
        this.list.add(n, e);
        ++this.modCount;
    }
    
    private ArrayProtoList(final List<E> list) {
        this.list = list;
    }
    
    @Override
    public final E set(final int n, final E e) {
        this.ensureMutable();
        final E set = this.list.set(n, e);
        ++this.modCount;
        return set;
    }
    
    ArrayProtoList() {
        this(new ArrayList<E>(10));
    }
    
    @Override
    public final E remove(final int n) {
        this.ensureMutable();
        final E remove = this.list.remove(n);
        ++this.modCount;
        return remove;
    }
    
    static {
        (EMPTY = new ArrayProtoList<Object>()).makeImmutable();
    }
}
