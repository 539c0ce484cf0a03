package o;

import java.util.List;

/**
 * Fields are serialized under the given names. Scopes stays null until it is set.
 */
public final class AutoValue_CrashlyticsReportWithSessionId {
    @SerializedField(name = "service_id")
    @Exposed
    public String serviceId;

    @SerializedField(name = "granted")
    @Exposed
    public String granted;

    @SerializedField(name = "scopes")
    @Exposed
    public List<String> scopes;

    public AutoValue_CrashlyticsReportWithSessionId() {
        this.scopes = null;
    }
}
