package o;

/**
 * The value of the enabled "limiitti" setting (LimitManager).
 */
public final class LimitStore {
    private static final LimitStore INSTANCE = new LimitStore();

    public String limit;

    public static LimitStore getInstance() {
        return INSTANCE;
    }
}
