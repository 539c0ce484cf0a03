package o;

/**
 * Holds the limiitti user data that LimiittiService loaded (null before).
 */
public final class DataHolder {
    private static final DataHolder INSTANCE = new DataHolder();

    public UserData userData;

    public static DataHolder getInstance() {
        return INSTANCE;
    }
}
