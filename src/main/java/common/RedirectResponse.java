package common;

import com.google.gson.annotations.SerializedName;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * A payment answer with status 300: the payment continues at url (PivoModule).
 */
public final class RedirectResponse extends BaseResponse {
    @SerializedName("url")
    public String url;
}
