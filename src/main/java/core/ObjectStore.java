/*
 * Closeable store of items grouped by key, with a timestamp per key; loaded items are reported
 * back in batches as done or failed.
 */
package core;

import java.io.Closeable;

public interface ObjectStore extends Closeable {
    Iterable<StoredItem> load(StoreKey key);

    void markDone(Iterable<StoredItem> items);

    boolean hasItems(StoreKey key);

    long getTimestamp(StoreKey key);

    Iterable<StoreKey> keys();

    int purge();

    void markFailed(Iterable<StoredItem> items);

    void setTimestamp(StoreKey key, long timestamp);

    StoredItem store(StoreKey key, ItemData data);
}
