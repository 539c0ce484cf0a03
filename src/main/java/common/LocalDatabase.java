package common;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the app keeps on this device for the user, in memory; they are deleted with the account.
 */
public final class LocalDatabase {

    private static LocalDatabase instance;

    public final Records records = new Records();

    private LocalDatabase() {
    }

    public static synchronized LocalDatabase getInstance() {
        if (instance == null) {
            instance = new LocalDatabase();
        }
        return instance;
    }

    /** The stored records. */
    public static final class Records {
        private final List<Object> rows = new ArrayList<>();

        public synchronized List<Object> getAll() {
            return new ArrayList<>(rows);
        }

        public synchronized void delete(List<Object> items) {
            rows.removeAll(items);
        }
    }
}
