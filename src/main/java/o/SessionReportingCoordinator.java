package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

public final class SessionReportingCoordinator extends BaseResponse {
    /**
     * Bound to the JSON key "services" of the response body.
     */
    @JsonName(write = "services")
    @JsonField
    public List<ServiceInfo> services;
}
