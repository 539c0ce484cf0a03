package o;

import fi.op.android.lompsa.data.BaseResponse;

public final class ExpenseResponse extends BaseResponse {
    /**
     * Maps to the "expense" key of the response body.
     */
    @FieldName(name = "expense")
    @enableUsingApkIndependentContext
    public Expense expense;
}
