package o;

/** A transfer the user sent that can still be cancelled (a PaymentHistoryAdapter row). */
public class CancellableTransfer {
    public String transferId;
    public Long timestamp;
    public String message;
    public Integer status;
    public String imageUrl;
    public Originator originator;
}
