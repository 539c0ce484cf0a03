package o;

/**
 * Whether the user's tagged account works offline, as the last accounts answer said.
 */
public final class OfflineMode {
    private static volatile boolean enabled;

    private OfflineMode() {
    }

    public static void set(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
