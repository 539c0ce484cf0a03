/*
 * Hands out one shared InstanceProvider, starting with a DefaultInstanceProvider; volatile makes
 * any write visible across threads.
 */
package o;

public final class InstanceHolder {
    private static final InstanceProvider DEFAULT = new DefaultInstanceProvider(null);

    private static volatile InstanceProvider instance = DEFAULT;

    public static InstanceProvider getInstance() {
        return instance;
    }
}
