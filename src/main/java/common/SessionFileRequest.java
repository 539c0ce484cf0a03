/*
 * Response body holding a recipient and a history list, bound to the JSON keys recipient and
 * history.
 */
package common;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

public final class SessionFileRequest extends BaseResponse {
    @JsonName(value = "recipient")
    @Exposed
    public Recipient recipient;
    @JsonName(value = "history")
    @Exposed
    public List<Object> history = null;
}
