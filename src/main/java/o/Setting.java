package o;

/**
 * One feature setting of the user: its key, whether it is on, and its value.
 */
public final class Setting {
    public String key;
    public boolean enabled;
    public String value;
}
