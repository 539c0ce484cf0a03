package app;

import fi.op.android.lompsa.data.BaseResponse;

public final class CallbackUrlResponse extends BaseResponse {
    /**
     * Filled from the snake_case JSON key callback_url.
     */
    @JsonKey(name = "callback_url")
    public String callbackUrl;
}
