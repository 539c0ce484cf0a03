package common;

import java.math.BigInteger;

/**
 * A transaction of the user's account as the budget shows it: amount in cents (negative = paid),
 * the other party, the time (epoch ms) and the category.
 */
public class Transaction {
    public String id;
    public String accountId;
    public BigInteger amount;
    public long date;
    public boolean transfer;
    public String note;
    public String reference;
    public String archiveId;
    public String categoryName;
    public TransactionCategory category;
    /** The main category the transaction was in before its category was changed. */
    public Integer originalReportId;
    public String receiverName;
    public Party receiverAccount;
    public String senderName;
    public Party sender;

    public static class Party {
        public String name;
    }
}
