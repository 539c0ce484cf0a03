/*
 * Response type that adds one ExpenseDetails field, annotated with the name "details".
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

public final class ExpenseDetailsResponse extends BaseResponse {
    @FieldName(name = "details")
    public ExpenseDetails details;
}
