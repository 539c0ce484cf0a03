package common;

/**
 * The category a transaction is in: the subcategory (id, name) and its main category (parent).
 */
public class TransactionCategory {
    public Integer id;
    public String name;
    public String localizedName;
    public Integer parentId;
    public String parentName;
    public String parentLocalizedName;
}
