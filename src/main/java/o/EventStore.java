/*
 * Abstract event storage: subclasses provide counting, batching, insertion and deletion, and the
 * base class combines size, oldest-session lookup and session deletion to keep storage under a
 * limit.
 */
package o;

import java.util.List;

public abstract class EventStore {
    abstract String getOldestSessionId();

    public abstract int getEventCount();

    public abstract int getDatabaseSize();

    abstract int deleteSession(String sessionId);

    public abstract List<StoredEvent.Entry> getBatch(int count);

    public abstract void deleteEvents(List<StoredEvent.Entry> events);

    public abstract void insert(StoredEvent event);

    public abstract void deleteAll();

    // Deletes whole sessions, oldest first, until the database is no larger than maxSize.
    public void trimDatabase(int maxSize) {
        // Size is re-read on each pass, so several sessions may be removed, one per iteration.
        while (getDatabaseSize() > maxSize) {
            String sessionId = getOldestSessionId();
            // Stops when there is no session left to delete.
            if (sessionId == null || sessionId.length() == 0) {
                return;
            }
            AppLogger.debug("Event database size exceeded. Deleting oldest session: %s", sessionId);
            int deleted = deleteSession(sessionId);
            AppLogger.debug("Deleted %d rows with session ID %s", Integer.valueOf(deleted), sessionId);
            // Stops when a delete frees no rows, which keeps the loop from spinning without
            // shrinking the database.
            if (deleted == 0) {
                return;
            }
        }
    }
}
