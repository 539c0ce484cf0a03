package core;

/**
 * Each field is bound to the serialized key named in its annotation.
 */
public final class ErrorDetails {
    @Exposed
    @SerializedKey(value = "description")
    public String description;
    @Exposed
    @SerializedKey(value = "id")
    public String id;
    @Exposed
    @SerializedKey(value = "name")
    public String name;
    @Exposed
    @SerializedKey(value = "status")
    public String status;
}
