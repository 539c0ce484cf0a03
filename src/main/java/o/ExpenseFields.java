/*
 * Gson maps the JSON keys expense and state onto these public fields.
 */
package o;

import com.google.gson.annotations.SerializedName;

public class ExpenseFields {
    @SerializedName(value = "expense")
    public Expense expense;
    @SerializedName(value = "state")
    public String state;
}
