package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

public final class ExpenseListResponse extends BaseResponse {
    /**
     * Maps to the "expenses" key of the response body.
     */
    @FieldName(name = "expenses")
    @enableUsingApkIndependentContext
    public List<? extends Expense> expenses;
}
