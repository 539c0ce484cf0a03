package app;

import fi.op.android.lompsa.data.BaseResponse;

public final class IdTokenResponse extends BaseResponse {
    /**
     * The Java field name differs from the snake_case JSON key it is read from.
     */
    @JsonKey(name = "id_token")
    @ResponseField
    public String idToken;
}
