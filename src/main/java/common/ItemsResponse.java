/*
 * Response body whose data key holds ResponseItem entries, null until filled.
 */
package common;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

public final class ItemsResponse extends BaseResponse {
    @JsonKey(name = "data")
    @JsonExposed
    public List<ResponseItem> data = null;
}
