package o;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Payments and payment requests the user has opened (the P2P details page marks them read). */
public class UnreadItemsModel {
    private final Set<String> read = new HashSet<>();

    public void markAsRead(String id) {
        if (id != null) {
            read.add(id);
        }
    }

    public boolean isRead(String id) {
        return read.contains(id);
    }

    /** Notices waiting for an item (e.g. a push about a payment request), shown once it is handled. */
    public final Map<String, String> messages = new HashMap<>();

    /** The notice waiting for the item, or null. */
    public String getMessage(String id) {
        return messages.get(id);
    }
}
