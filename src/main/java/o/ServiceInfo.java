package o;

public final class ServiceInfo {
    @SerializedName(value = "id")
    @Expose
    public String id;

    @SerializedName(value = "terms")
    @Expose
    public Terms terms;

    /**
     * Boxed so it can stay null when no value was set, unlike a primitive boolean.
     */
    @SerializedName(value = "service_enabled")
    @Expose
    public Boolean serviceEnabled;
}
