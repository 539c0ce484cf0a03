/*
 * Fixed-size entry set whose members are stored in an entries array and checked against the
 * backing map. Iteration and array copying both delegate to the list returned by
 * IconCompatParcelizer(). The list view this set builds is a removePrefix wrapping the set.
 */
package o;

import java.util.Iterator;
import java.util.Map;

final class ImmutableEntrySet<K, V> extends ReflectionUtil<Map.Entry<K, V>>
{
    private final transient LogUtil<K, V> map;
    final transient Object[] entries;
    private final transient int offset;
    final transient int size;

    /**
     * offset is always 0 here, and size comes from the last argument.
     */
    ImmutableEntrySet(final LogUtil<K, V> map, final Object[] entries, final int n, final int length) {
        this.map = map;
        this.entries = entries;
        this.offset = 0;
        this.size = length;
    }

    @Override
    public final UnmodifiableIterator<Map.Entry<K, V>> MediaBrowserCompat$CustomActionResultReceiver() {
        return (UnmodifiableIterator<Map.Entry<K, V>>)this.IconCompatParcelizer().iterator();
    }

    @Override
    final int read(final Object[] array, final int n) {
        return this.IconCompatParcelizer().read(array, n);
    }

    @Override
    final LogRedirector$Logger<Map.Entry<K, V>> MediaBrowserCompat$SearchResultReceiver() {
        return new removePrefix(this);
    }

    @Override
    public final boolean contains(final Object o) {
        // An entry counts only if its value is not null and equals what the map holds for its key.
        // For example, (k, v) is contained when map.get(k) equals v.
        if (o instanceof Map.Entry) {
            final Map.Entry entry = (Map.Entry)o;
            final Object key = entry.getKey();
            final Object value = entry.getValue();
            if (value != null && value.equals(map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Iterator iterator() {
        return this.MediaBrowserCompat$CustomActionResultReceiver();
    }
}
