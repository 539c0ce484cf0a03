package common;

import android.graphics.RectF;

/**
 * A category of a budget month as the monthly page draws it: a circle sized by the amount spent
 * (BudgetUtils), and what CategoryTransactionsPage needs to list the category's transactions.
 */
public class CategoryBubble {
    public int color;
    public String icon;
    public Double amount;
    public int categoryId;
    public Long startDate;
    public Long endDate;
    public String name;
    public Integer transactionCount;
    /** Diameter in pixels (BudgetUtils.calculateSizes). */
    public int size;
    /** Place within the month's content (BudgetUtils.layoutCircles). */
    public RectF bounds;
}
