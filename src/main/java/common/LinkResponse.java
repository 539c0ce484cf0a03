package common;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * Fields map to the JSON keys id, url and active; active starts as false.
 */
public final class LinkResponse extends BaseResponse {
    @JsonKey(name = "id")
    @JsonField
    public String id;
    @JsonKey(name = "url")
    @JsonField
    public String url;
    @JsonKey(name = "active")
    @JsonField
    public boolean active = false;
}
