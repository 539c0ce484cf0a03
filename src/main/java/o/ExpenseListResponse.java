/*
 * Response type whose expense list Gson fills from the JSON key "expenses".
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

public final class ExpenseListResponse extends BaseResponse {
    @com.google.gson.annotations.SerializedName("expenses")
    public List<? extends Expense> expenses;
}
