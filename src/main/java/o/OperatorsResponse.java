/*
 * Response model carrying an operators list mapped to the JSON name operators; it is null until
 * set.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

public final class OperatorsResponse extends BaseResponse {
    @JsonExpose
    @JsonName(name = "operators")
    public List<Operator> operators = null;
}
