package o;

/**
 * Fields are filled from the JSON keys named in each annotation.
 */
public class ExpenseFields {
    @JsonField(name = "expense")
    public Expense expense;
    @JsonField(name = "state")
    public String state;
}
