/*
 * Response type holding a single Expense that Gson maps from the key "expense" and marks as
 * exposed.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

public final class ExpenseResponse extends BaseResponse {
    @com.google.gson.annotations.SerializedName("expense")
    @com.google.gson.annotations.Expose
    public Expense expense;
}
