package shared;

/**
 * Where the backend sent the QR reader after a scanned code (the scan answer's Location).
 */
public final class LocationStore {
    /** The last location saved; null before any. */
    public static String location;

    private LocationStore() {
    }

    public static void save(String url) {
        location = url;
    }
}
