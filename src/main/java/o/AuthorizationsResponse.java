/*
 * Response model whose authorizations list is read from the "authorizations" JSON field and stays
 * null until it is filled.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

public final class AuthorizationsResponse extends BaseResponse {
    @JsonField(value = "authorizations")
    @JsonExposed
    public List<Authorization> authorizations = null;
}
