package common;

/**
 * One row of BillSplitTransactionDetailsPage's lists (paid, waiting, declined): who, how much
 * (cents) and the status (10 paid; 0/1 waiting; else declined).
 */
public class BillSplitItem {
    public int amount;
    public String title;
    public String subtitle;
    public String imageUrl;
    public boolean appUser;
    public int status;
    public String paymentInfo;
    public String sessionInfo;
    public String shareInfo;
    public String updateInfo;
}
