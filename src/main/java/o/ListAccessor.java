/*
 * Reads and rewrites List fields stored at raw offsets inside objects through UnsafeAccess,
 * swapping list instances in place. mutableListAt and mergeListsAt go through getMutableList,
 * which replaces an empty, unmodifiable or frozen list with a mutable one. makeImmutableListAt
 * does the reverse by wrapping or freezing the list, so later writers must go through
 * getMutableList again.
 */
package o;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ListAccessor extends ListFieldAccessor {
    /**
     * The class of a List returned by {@link Collections#unmodifiableList(List)}.
     */
    private static final Class<?> UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

    ListAccessor() {
        super();
    }

    @Override
    final <L> List<L> mutableListAt(Object obj, long offset) {
        // Reserves room for 10 more elements when a new list has to be made.
        return getMutableList(obj, offset, 10);
    }

    @Override
    final void makeImmutableListAt(Object obj, long offset) {
        List list;
        List current = (List) UnsafeAccess.getObject(obj, offset);
        if (current instanceof LazyList) {
            list = ((LazyList) current).getUnmodifiableView();
        } else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(current.getClass())) {
            // The field already holds a Collections.unmodifiableList wrapper, so it is left as is
            // rather than wrapped twice.
            return;
        } else {
            if ((current instanceof PrimitiveList) && (current instanceof ProtoList)) {
                ProtoList protoList = (ProtoList) current;
                // Primitive proto lists are frozen in place instead of wrapped, so nothing is
                // written back because the field still holds the same object.
                if (protoList.isModifiable()) {
                    protoList.makeImmutable();
                    return;
                }
                return;
            }
            list = Collections.unmodifiableList(current);
        }
        UnsafeAccess.putObject(obj, offset, list);
    }

    private static <L> List<L> getMutableList(Object obj, long offset, int extraCapacity) {
        List arrayList;
        List list = getList(obj, offset);
        // An empty list is always replaced with a fresh list of the matching kind, even if it was
        // modifiable; e.g. an empty plain list becomes a new ArrayList with capacity
        // extraCapacity.
        if (list.isEmpty()) {
            if (list instanceof LazyList) {
                arrayList = new LazyArrayList(extraCapacity);
            } else if ((list instanceof PrimitiveList) && (list instanceof ProtoList)) {
                arrayList = ((ProtoList) list).mutableCopyWithCapacity(extraCapacity);
            } else {
                arrayList = new ArrayList(extraCapacity);
            }
            UnsafeAccess.putObject(obj, offset, arrayList);
            return arrayList;
        } else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
            // Copies into an ArrayList sized for the existing elements plus the extra room; e.g. 3
            // elements with extraCapacity 10 give capacity 13.
            arrayList = new ArrayList(list.size() + extraCapacity);
            arrayList.addAll(list);
            UnsafeAccess.putObject(obj, offset, arrayList);
            return arrayList;
        } else if (list instanceof UnmodifiableLazyList) {
            LazyArrayList lazyList = new LazyArrayList(list.size() + extraCapacity);
            lazyList.addAll((UnmodifiableLazyList) list);
            arrayList = lazyList;
            UnsafeAccess.putObject(obj, offset, arrayList);
            return arrayList;
        } else if ((list instanceof PrimitiveList) && (list instanceof ProtoList)) {
            ProtoList protoList = (ProtoList) list;
            // A modifiable primitive list is returned unchanged; only a frozen one is copied and
            // stored back.
            if (!protoList.isModifiable()) {
                list = protoList.mutableCopyWithCapacity(list.size() + extraCapacity);
                UnsafeAccess.putObject(obj, offset, list);
            }
        }
        // Any other list type is returned as stored, without a copy.
        return list;
    }

    @Override
    final <E> void mergeListsAt(Object obj, Object source, long offset) {
        List list = getList(source, offset);
        // Pre-sizes the target so the source's elements fit.
        List mutableList = getMutableList(obj, offset, list.size());
        int size = mutableList.size();
        int sourceSize = list.size();
        // Appends only when both sides are non-empty.
        if (size > 0 && sourceSize > 0) {
            mutableList.addAll(list);
        }
        // When the target already had elements, the merged target list is stored back; when it was
        // empty, the source list object itself is stored in obj, not a copy.
        if (size > 0) {
            list = mutableList;
        }
        UnsafeAccess.putObject(obj, offset, list);
    }

    private static <E> List<E> getList(Object obj, long offset) {
        return (List) UnsafeAccess.getObject(obj, offset);
    }
}
