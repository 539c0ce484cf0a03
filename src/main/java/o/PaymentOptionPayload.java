package o;

/**
 * Keys are bound by JsonKey. Numeric fields are boxed Integer, so an absent or null value stays
 * null rather than 0.
 */
public class PaymentOptionPayload {
  @JsonKey(value = "amount")
  public Integer amount;
  
  @JsonKey(value = "cvc")
  public String cvc;
  
  @JsonKey(value = "expiry")
  public String expiry;
  
  @JsonKey(value = "image_url")
  public String imageUrl;
  
  @JsonKey(value = "message")
  public String message;
  
  @JsonKey(value = "optional_message")
  public String optionalMessage;
  
  @JsonKey(value = "payment_group_expense_id")
  public String paymentGroupExpenseId;
  
  @JsonKey(value = "payment_group_id")
  public String paymentGroupId;
  
  @JsonKey(value = "reference")
  public String reference;
  
  @JsonKey(value = "source_id")
  public String sourceId;
  
  @JsonKey(value = "third_party_notify_allowed")
  public Integer thirdPartyNotifyAllowed;
  
  @JsonKey(value = "thumbnail_url")
  public String thumbnailUrl;
  
  @JsonKey(value = "type")
  public Integer type;
}
