package o;

/**
 * Both fields are boxed, so either can be null. Their JSON keys match the field names.
 */
public class LegacySharedPrefs {

    @Persisted
    @JsonField(name = "name")
    public String name;

    @Persisted
    @JsonField(name = "favorite")
    public Boolean favorite;
}
