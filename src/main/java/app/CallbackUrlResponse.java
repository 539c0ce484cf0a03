/*
 * Response holding one string read from the JSON key callback_url.
 */
package app;

import com.google.gson.annotations.SerializedName;

import fi.op.android.lompsa.data.BaseResponse;

public final class CallbackUrlResponse extends BaseResponse {
    @SerializedName(value = "callback_url")
    public String callbackUrl;
}
