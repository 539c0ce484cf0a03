/*
 * Response holding the string under JSON key id_token; @Expose keeps it when Gson filters fields
 * by that annotation.
 */
package app;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import fi.op.android.lompsa.data.BaseResponse;

public final class IdTokenResponse extends BaseResponse {
    @SerializedName(value = "id_token")
    @Expose
    public String idToken;
}
