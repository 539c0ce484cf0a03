/*
 * Keeps key-value pairs in a doubly linked list in insertion order, with linear key lookup, and
 * lets entries be removed while iterations are in progress. Each iterator from iterator() is
 * registered in a weak map, and remove() notifies every registered iterator before unlinking a
 * node so each can move its cursor off it. Iterators no longer referenced elsewhere leave the weak
 * map by themselves. Entries cannot be changed once stored.
 */
package o;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class IterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    public Node<K, V> tail;
    public Node<K, V> head = null;
    /**
     * The weak keys keep registration from holding abandoned iterators alive; only the key set is
     * ever read.
     */
    public WeakHashMap<SupportRemove<K, V>, Boolean> iterators = new WeakHashMap<>();
    public int size = 0;

    /**
     * Linear scan from head using each node key's equals; null when no key matches or the list is
     * empty.
     */
    protected Node<K, V> find(K k) {
        Node<K, V> node = this.head;
        while (node != null && !node.key.equals(k)) {
            node = node.next;
        }
        return node;
    }

    /**
     * An existing value is returned and never replaced; a new key goes to the tail and null is
     * returned, so a stored null value looks the same as an absent key.
     */
    public V putIfAbsent(K k, V v) {
        Node<K, V> find = find(k);
        if (find != null) {
            return find.value;
        }
        addNode(k, v);
        return null;
    }

    /**
     * With tail null the node becomes both head and tail; otherwise it links after the old tail.
     * No duplicate-key check happens here.
     */
    protected final Node<K, V> addNode(K k, V v) {
        Node<K, V> node = new Node<>(k, v);
        this.size++;
        Node<K, V> node2 = this.tail;
        if (node2 == null) {
            this.head = node;
            this.tail = this.head;
            return node;
        }
        node2.next = node;
        node.prev = this.tail;
        this.tail = node;
        return node;
    }

    public V remove(K k) {
        Node<K, V> find = find(k);
        if (find == null) {
            return null;
        }
        this.size--;
        // Iterators are told before the links change, because their cursor adjustment follows the
        // removed node's prev and next.
        if (!this.iterators.isEmpty()) {
            for (SupportRemove<K, V> supportRemove : this.iterators.keySet()) {
                supportRemove.supportRemove(find);
            }
        }
        if (find.prev != null) {
            find.prev.next = find.next;
        } else {
            this.head = find.next;
        }
        if (find.next != null) {
            find.next.prev = find.prev;
        } else {
            this.tail = find.prev;
        }
        find.next = null;
        find.prev = null;
        return find.value;
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        // The end is the tail at this moment, so nodes appended later are not visited by this
        // iterator.
        AscendingIterator ascendingIterator = new AscendingIterator(this.head, this.tail);
        this.iterators.put(ascendingIterator, false);
        return ascendingIterator;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IterableMap)) {
            return false;
        }
        IterableMap iterableMap = (IterableMap) obj;
        if (this.size != iterableMap.size) {
            return false;
        }
        // Walks both lists in step comparing entries with Node.equals; the final check also
        // requires both to run out together.
        Iterator<Map.Entry<K, V>> it = iterator();
        Iterator<Map.Entry<K, V>> it2 = iterableMap.iterator();
        while (it.hasNext() && it2.hasNext()) {
            Map.Entry<K, V> next = it.next();
            Map.Entry<K, V> next2 = it2.next();
            if (!(next == null && next2 == null) && (next == null || !next.equals(next2))) {
                return false;
            }
        }
        return !it.hasNext() && !it2.hasNext();
    }

    @Override
    public int hashCode() {
        int i = 0;
        // A sum of entry hashes, so the result does not depend on order; each call registers one
        // more iterator.
        for (Map.Entry<K, V> entry : this) {
            i += entry.hashCode();
        }
        return i;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator<Map.Entry<K, V>> it = iterator();
        while (it.hasNext()) {
            sb.append(it.next().toString());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Starts before the head and steps through next links, reading the live head and next
     * pointers, so it also reaches nodes appended later. If its current node is removed it moves
     * back to prev, or to the before-first state when there is none, so the next call resumes at
     * the node that followed.
     */
    public final class ForwardIterator implements Iterator, SupportRemove<K, V> {
        private Node<K, V> current;
        private boolean beforeFirst = true;

        @Override // o.IterableMap.SupportRemove
        public final void supportRemove(Node<K, V> node) {
            if (node == this.current) {
                this.current = this.current.prev;
                this.beforeFirst = this.current == null;
            }
        }

        @Override // java.util.Iterator
        public final boolean hasNext() {
            if (this.beforeFirst) {
                return IterableMap.this.head != null;
            }
            Node<K, V> node = this.current;
            return (node == null || node.next == null) ? false : true;
        }

        @Override // java.util.Iterator
        public final Object next() {
            if (this.beforeFirst) {
                this.beforeFirst = false;
                this.current = IterableMap.this.head;
            } else {
                this.current = this.current != null ? this.current.next : null;
            }
            return this.current;
        }
    }

    /**
     * Holds the next node to return and an end node that bounds the walk; subclasses choose the
     * direction through nextNode and prevNode.
     */
    static abstract class NodeIterator<K, V> implements Iterator, SupportRemove<K, V> {
        Node<K, V> end;
        Node<K, V> next;

        @Override // java.util.Iterator
        public boolean hasNext() {
            return this.next != null;
        }

        abstract Node<K, V> nextNode(Node<K, V> node);

        abstract Node<K, V> prevNode(Node<K, V> node);

        NodeIterator(Node<K, V> node, Node<K, V> node2) {
            this.end = node2;
            this.next = node;
        }

        @Override // o.IterableMap.SupportRemove
        public final void supportRemove(Node<K, V> node) {
            if (this.end == node && node == this.next) {
                this.next = null;
                this.end = null;
            }
            if (this.end == node) {
                this.end = prevNode(this.end);
            }
            if (this.next == node) {
                this.next = (this.next == this.end || this.end == null) ? null : nextNode(this.next);
            }
        }

        @Override // java.util.Iterator
        public Object next() {
            Node<K, V> node = this.next;
            // Returns the current node and steps on, clearing next after the end node; a null end
            // means the range is already empty.
            this.next = (this.next == this.end || this.end == null) ? null : nextNode(this.next);
            return node;
        }
    }

    static final class AscendingIterator<K, V> extends NodeIterator<K, V> {
        AscendingIterator(Node<K, V> node, Node<K, V> node2) {
            super(node, node2);
        }

        @Override // o.IterableMap.NodeIterator
        final Node<K, V> nextNode(Node<K, V> node) {
            return node.next;
        }

        @Override // o.IterableMap.NodeIterator
        final Node<K, V> prevNode(Node<K, V> node) {
            return node.prev;
        }
    }

    /**
     * The same walk with directions swapped, so its start node must lie after its end node in list
     * order.
     */
    public static final class DescendingIterator<K, V> extends NodeIterator<K, V> {
        public DescendingIterator(Node<K, V> node, Node<K, V> node2) {
            super(node, node2);
        }

        @Override // o.IterableMap.NodeIterator
        final Node<K, V> nextNode(Node<K, V> node) {
            return node.prev;
        }

        @Override // o.IterableMap.NodeIterator
        final Node<K, V> prevNode(Node<K, V> node) {
            return node.next;
        }
    }

    /**
     * Key and value are fixed at creation; equals and hashCode call methods on both, so a null key
     * or value throws NullPointerException there.
     */
    public static final class Node<K, V> implements Map.Entry<K, V> {
        final K key;
        Node<K, V> next;
        public Node<K, V> prev;
        final V value;

        Node(K k, V v) {
            this.key = k;
            this.value = v;
        }

        @Override // java.util.Map.Entry
        public final K getKey() {
            return this.key;
        }

        @Override // java.util.Map.Entry
        public final V getValue() {
            return this.value;
        }

        @Override // java.util.Map.Entry
        public final V setValue(V v) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(this.key);
            sb.append("=");
            sb.append(this.value);
            return sb.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node node = (Node) obj;
            return this.key.equals(node.key) && this.value.equals(node.value);
        }

        @Override
        public final int hashCode() {
            return this.key.hashCode() ^ this.value.hashCode();
        }
    }

    /**
     * Callback that remove() calls on each registered iterator before unlinking a node.
     */
    interface SupportRemove<K, V> {
        void supportRemove(Node<K, V> node);
    }
}
