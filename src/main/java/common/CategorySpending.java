package common;

/**
 * One category's spending in a month (a CategoryMonth's summary): amount in cents, the number of
 * transactions and the icon's drawable name.
 */
public class CategorySpending {
    public Integer categoryId;
    public String name;
    public String icon;
    public Double amount;
    public Integer transactionCount;
}
