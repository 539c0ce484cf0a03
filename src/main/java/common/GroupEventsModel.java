package common;

/**
 * Counts the server's group events (groups and expenses changed by others) the user has not seen;
 * the main view header adds them to its new-items count.
 */
public final class GroupEventsModel {
    private static final GroupEventsModel INSTANCE = new GroupEventsModel();

    public final Counter unreadCounter = new Counter();

    public static GroupEventsModel getInstance() {
        return INSTANCE;
    }

    public static final class Counter {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
