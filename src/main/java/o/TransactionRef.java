/*
 * Holds three string ids, each mapped by Gson from its snake_case JSON key.
 */
package o;

import com.google.gson.annotations.SerializedName;

public class TransactionRef {
    @SerializedName("account_id")
    public String accountId;

    @SerializedName("category_id")
    public String categoryId;

    @SerializedName("transaction_id")
    public String transactionId;
}
