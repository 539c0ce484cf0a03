package common;

import com.google.gson.annotations.SerializedName;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * A student card photo (OpiskelijaKorttiPage): the saved file's URI, or the address the backend gives an uploaded one.
 */
public final class PhotoResponse extends BaseResponse {
    @SerializedName("photo_uri")
    public String photoUri;
}
