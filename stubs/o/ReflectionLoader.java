// Stand-in for the app's lookup of hidden class names (o.ReflectionLoader.loadClass(int, int, char)).
// Its table is not in the tree, so there is no table and no decoder here: every lookup gives the
// one class Hidden, which stands for the app's own missing helpers: its static methods do the work
// their callers describe (PIN buffers, the app's stored values in its SharedPreferences, the
// signed-in user's number, the failed-PIN count, the integrity check).
package o;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import common.BackgroundTask;
import fi.op.android.lompsa.activity.PageActivity$4;

public final class ReflectionLoader {

    /**
     * Callers keep the methods they looked up here, by their own keys.
     */
    public static final Map<Integer, Object> CACHE = new ConcurrentHashMap<>();

    private ReflectionLoader() {
    }

    public static Object loadClass(int offset, int length, char key) {
        return Hidden.class;
    }

    /**
     * The class every lookup gives. PageActivity also builds it as a background task, with a
     * PageActivity$4 or with no argument; as a task it has nothing to do.
     */
    public static final class Hidden extends BackgroundTask<Object, Void, Object>
            implements common.ReflectiveInvoker {

        public Hidden() {
        }

        public Hidden(PageActivity$4 owner) {
        }

        // LompsaSwipeButton's completion class: built with (SwipeCompletionArgs) null and invoked
        // once per completed swipe; it keeps nothing and does nothing.
        public Hidden(fi.op.android.lompsa.widget.SwipeCompletionArgs args) {
        }

        @Override
        public Object invoke(Object target, Object[] args) {
            return null;
        }

        @Override
        public Object doInBackground(Object... params) {
            return null;
        }

        private static final String PREFS = "fi.op.android.lompsa.pivo";
        private static final String USERNAME = "username";
        private static final String PIN_ATTEMPTS = "pin_attempts";
        private static final String LIST_TAB = "payment_list_tab";
        private static final String SERVICES_OPEN = "services_sheet_open";

        // The username set for this run of the app (read(String)); null: the stored one.
        private static volatile String currentUser;
        private static volatile Object currentRun;

        private static android.content.SharedPreferences prefs() {
            return fi.op.android.lompsa.app.Pivo.getContext().getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE);
        }

        private static Object put(String key, Object value) {
            prefs().edit().putString(key, String.valueOf(value)).apply();
            return Boolean.TRUE;
        }

        // Stores the value as text by key (values of one key come as Long and as Integer).
        public static Object read(String key, Object value) {
            return put(key, value);
        }

        // The stored text of the key, or the default as text.
        public static Object IconCompatParcelizer(String key, Object defaultValue) {
            return prefs().getString(key, defaultValue != null ? String.valueOf(defaultValue) : null);
        }

        // Sets the username for this run (null: back to the stored one).
        public static Object read(String username) {
            currentUser = username;
            currentRun = fi.op.android.lompsa.app.Pivo.getContext();
            return null;
        }

        // Stores the failed-PIN count.
        public static Object read(int attempts) {
            prefs().edit().putInt(PIN_ATTEMPTS, attempts).apply();
            return Boolean.TRUE;
        }

        // Whether the services sheet is open, and storing it.
        public static Object read() {
            return prefs().getBoolean(SERVICES_OPEN, false);
        }

        public static Object read(boolean open) {
            prefs().edit().putBoolean(SERVICES_OPEN, open).apply();
            return Boolean.TRUE;
        }

        // Drops the last digit of the PIN buffer in place.
        public static Object read(char[] chars) {
            int count = count(chars);
            if (count > 0) {
                chars[count - 1] = 0;
            }
            return null;
        }

        // Appends one digit to the PIN buffer in place, while there is room.
        public static Object read(char[] chars, String digit) {
            int count = count(chars);
            if (count < chars.length && digit != null && digit.length() > 0) {
                chars[count] = digit.charAt(0);
            }
            return null;
        }

        // The PIN's bytes back into a buffer.
        public static Object read(byte[] bytes) {
            char[] chars = new char[bytes.length];
            for (int i = 0; i < bytes.length; i++) {
                chars[i] = (char) bytes[i];
            }
            return chars;
        }

        // The PIN buffer's digits as bytes.
        public static Object IconCompatParcelizer(char[] chars) {
            byte[] bytes = new byte[count(chars)];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) chars[i];
            }
            return bytes;
        }

        // The number of digits in the PIN buffer.
        public static Object write(char[] chars) {
            return count(chars);
        }

        private static int count(char[] chars) {
            int count = 0;
            while (chars != null && count < chars.length && chars[count] != 0) {
                count++;
            }
            return count;
        }

        // The payment lists' start tab, and storing it.
        public static Object IconCompatParcelizer() {
            return prefs().getInt(LIST_TAB, 0);
        }

        public static Object IconCompatParcelizer(int tab) {
            prefs().edit().putInt(LIST_TAB, tab).apply();
            return Boolean.TRUE;
        }

        // Stores the signed-in user's number; "" clears it.
        public static Object IconCompatParcelizer(String username) {
            if (username == null || username.isEmpty()) {
                prefs().edit().remove(USERNAME).apply();
            } else {
                prefs().edit().putString(USERNAME, username).apply();
            }
            read(username);
            return Boolean.TRUE;
        }

        // Whether the two PIN buffers hold the same digits.
        public static Object IconCompatParcelizer(char[] first, char[] second) {
            return java.util.Arrays.equals(plain(first), plain(second));
        }

        // The signed-in user's number, or null.
        public static Object RemoteActionCompatParcelizer() {
            String user = currentUser;
            boolean thisRun = currentRun == fi.op.android.lompsa.app.Pivo.getContext();
            return user != null && thisRun ? user : prefs().getString(USERNAME, null);
        }

        // An empty PIN buffer of the size asked for.
        public static Object RemoteActionCompatParcelizer(int size) {
            return new char[size];
        }

        // Wipes the PIN buffer in place.
        public static Object RemoteActionCompatParcelizer(char[] chars) {
            if (chars != null) {
                java.util.Arrays.fill(chars, (char) 0);
            }
            return null;
        }

        // An id made from the text (the user's number and a suffix): its SHA-256 in hex.
        public static Object RemoteActionCompatParcelizer(String value) {
            try {
                byte[] hash = java.security.MessageDigest.getInstance("SHA-256")
                        .digest(String.valueOf(value).getBytes(java.nio.charset.StandardCharsets.UTF_8));
                StringBuilder id = new StringBuilder();
                for (byte b : hash) {
                    id.append(String.format("%02x", b));
                }
                return id.toString();
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }

        // The integrity check: an install of this app's own package answers with the challenge it
        // was given, anything else with another number.
        public static Object RemoteActionCompatParcelizer(android.content.Context context, int challenge, int size) {
            return "fi.op.android.lompsa".equals(context.getPackageName()) ? challenge : ~challenge;
        }

        // The detector's mismatch report, logged.
        public static Object RemoteActionCompatParcelizer(String tag, int expected, int actual) {
            common.Logger.error(tag, "integrity check failed: expected " + expected + ", got " + actual);
            return null;
        }

        // The failed-PIN count (no side effect: Pivo's reset also calls it).
        public static Object MediaBrowserCompat$CustomActionResultReceiver() {
            return prefs().getInt(PIN_ATTEMPTS, 0);
        }

        // Removes the key.
        public static Object MediaBrowserCompat$CustomActionResultReceiver(String key) {
            prefs().edit().remove(key).apply();
            return null;
        }

        // Stores the value as text by key.
        public static Object MediaBrowserCompat$CustomActionResultReceiver(String key, Object value) {
            return put(key, value);
        }

        // The PIN buffer's digits.
        public static Object MediaBrowserCompat$CustomActionResultReceiver(char[] chars) {
            return plain(chars);
        }

        private static char[] plain(char[] chars) {
            return java.util.Arrays.copyOf(chars != null ? chars : new char[0], count(chars));
        }
    }
}
