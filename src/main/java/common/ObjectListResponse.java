package common;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

public final class ObjectListResponse extends BaseResponse {
    @JsonKey(name = "data")
    @JsonExposed
    public List<Object> data = null;
}
