package common;

import com.google.gson.annotations.SerializedName;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * The partner service's session once its consents are given, and when they were given (kept as the
 * service's consent data, o.ServiceInfo.serviceConsent).
 */
public final class AcceptConsentsResponse extends BaseResponse {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("expires_at")
    public String expiresAt;
    @SerializedName("granted")
    public String granted;
}
