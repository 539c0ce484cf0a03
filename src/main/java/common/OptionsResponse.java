/*
 * Response body whose JSON options key maps to a list of Option.
 */
package common;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

public final class OptionsResponse extends BaseResponse {
    @JsonName(value = "options")
    @Exposed
    public List<Option> options = null;
}
