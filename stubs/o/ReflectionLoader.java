// Stand-in for the app's lookup of hidden class names (o.ReflectionLoader.loadClass(int, int, char)).
// Its table is not in the tree, so there is no table and no decoder here: every lookup gives the
// one stand-in class Hidden, whose static methods answer as an install with nothing stored (the
// caller's default, an empty value, or null, in the type each call site casts to) and keep
// nothing they are given.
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

        // A value to store by key (every call site passes the value to keep and casts to Boolean): nothing is kept here.
        public static Object read(String key, Object value) {
            return Boolean.TRUE;
        }

        // Whether the main view's services sheet is expanded: nothing is stored, so not.
        public static Object read() {
            return Boolean.FALSE;
        }

        // Stored flags come back as strings: the default, as text.
        public static Object IconCompatParcelizer(String key, Object defaultValue) {
            return defaultValue != null ? String.valueOf(defaultValue) : null;
        }

        public static Object read(String key) {
            return null;
        }

        public static Object read(int value) {
            return Boolean.FALSE;
        }

        public static Object read(char[] chars) {
            return null;
        }

        public static Object read(char[] chars, String value) {
            return null;
        }

        // Bytes to chars and chars to bytes (FingerprintStore, FingerprintAuthCallback): no conversion here.
        public static Object read(byte[] bytes) {
            return null;
        }

        public static Object IconCompatParcelizer(char[] chars) {
            return null;
        }

        public static Object write(char[] chars) {
            return 0;
        }

        // A stored number (the payment lists' start tab): nothing is stored, so 0.
        public static Object IconCompatParcelizer() {
            return 0;
        }

        // A number to store (the payment lists' selected tab): nothing is kept.
        public static Object IconCompatParcelizer(int value) {
            return Boolean.FALSE;
        }

        public static Object IconCompatParcelizer(String value) {
            return Boolean.FALSE;
        }

        public static Object IconCompatParcelizer(char[] first, char[] second) {
            return Boolean.FALSE;
        }

        public static Object RemoteActionCompatParcelizer() {
            return null;
        }

        // An empty buffer of the size asked for.
        public static Object RemoteActionCompatParcelizer(int size) {
            return new char[size];
        }

        public static Object RemoteActionCompatParcelizer(char[] chars) {
            return null;
        }

        public static Object RemoteActionCompatParcelizer(String value) {
            return null;
        }

        // The detector check: an unmodified install answers with the challenge it was given.
        public static Object RemoteActionCompatParcelizer(android.content.Context context, int challenge, int size) {
            return challenge;
        }

        // The detector's mismatch report: nothing is kept.
        public static Object RemoteActionCompatParcelizer(String tag, int expected, int actual) {
            return null;
        }

        public static Object MediaBrowserCompat$CustomActionResultReceiver() {
            return 0;
        }

        public static Object MediaBrowserCompat$CustomActionResultReceiver(String key) {
            return null;
        }

        public static Object MediaBrowserCompat$CustomActionResultReceiver(String key, Object value) {
            return Boolean.FALSE;
        }

        public static Object MediaBrowserCompat$CustomActionResultReceiver(char[] chars) {
            return new char[0];
        }
    }
}
