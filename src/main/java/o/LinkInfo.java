package o;

/**
 * JSON-mapped link. The boxed active flag can stay null when the field is absent.
 */
public final class LinkInfo {
    @JsonField(name = "id")
    public String id;
    @JsonField(name = "url")
    public String url;
    @JsonField(name = "active")
    public Boolean active;
}
