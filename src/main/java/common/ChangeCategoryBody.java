package common;

/**
 * What ChangeCategoryPage sends: the transaction, its new (sub)category and its reference.
 */
public class ChangeCategoryBody {
    public String categoryId;
    public String transactionId;
    public String reference;
}
