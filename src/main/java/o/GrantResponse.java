package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

public final class GrantResponse extends BaseResponse {
    @JsonField(name = "service_id")
    @Exposed
    public String serviceId;

    @JsonField(name = "granted")
    @Exposed
    public String granted;

    @JsonField(name = "scopes")
    @Exposed
    public List<String> scopes = null;
}
