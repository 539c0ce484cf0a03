package o;

/** A payment request the user sent that can still be cancelled (a PaymentHistoryAdapter row). */
public class CancellableRequest {
    public String requestId;
    public Long timestamp;
    public String message;
    public Integer status;
    public String imageUrl;
    public Originator originator;
}
