package shared;

/**
 * Where the backend sent the QR reader after a scanned code (the scan answer's Location): the
 * payment the code is for, which ScanResponseCallback opens.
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
