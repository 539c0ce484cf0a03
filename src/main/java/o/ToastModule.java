/*
 * Fills a lookup table once, at class initialization, sized to the number of values that
 * MediaBrowserCompat$CustomActionResultReceiver() returns, so a switch can turn each of seven
 * constants into a fixed case number; any slot not assigned stays 0.
 */
package o;

// Maps the 1-based values of setTintColor.CustomActionResultReceiver to switch case numbers.
final class ToastModule {
    static final int[] CASE_INDEX = new int[setTintColor.CustomActionResultReceiver.MediaBrowserCompat$CustomActionResultReceiver().length];

    static {
        // Each assignment sits in its own try, so a NoSuchFieldError for one constant at run time
        // skips only that entry; if write were absent, its slot would stay 0 and the others would
        // still be filled.
        try {
            // Subtracting 1 maps a value of 1 to index 0; a value above the array length throws
            // ArrayIndexOutOfBoundsException, which is not caught.
            CASE_INDEX[setTintColor.CustomActionResultReceiver.read - 1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            CASE_INDEX[setTintColor.CustomActionResultReceiver.write - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            CASE_INDEX[setTintColor.CustomActionResultReceiver.IconCompatParcelizer - 1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            CASE_INDEX[setTintColor.CustomActionResultReceiver.MediaBrowserCompat$MediaItem - 1] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            CASE_INDEX[setTintColor.CustomActionResultReceiver.MediaBrowserCompat$ItemReceiver - 1] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            CASE_INDEX[setTintColor.CustomActionResultReceiver.MediaBrowserCompat$CustomActionResultReceiver - 1] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            CASE_INDEX[setTintColor.CustomActionResultReceiver.RemoteActionCompatParcelizer - 1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
