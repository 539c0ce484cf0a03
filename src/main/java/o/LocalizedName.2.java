package o;

/**
 * Holds one name per language code, each read from its matching JSON key.
 */
public final class LocalizedName {
    @JsonKey("fi")
    @Exposed
    public String fi;
    @JsonKey("sv")
    @Exposed
    public String sv;
    @JsonKey("en")
    @Exposed
    public String en;
}
