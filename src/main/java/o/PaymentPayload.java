package o;

import java.util.List;

/**
 * The fields id and cancellable carry no JsonKey, unlike the others.
 */
public class PaymentPayload {
  @JsonKey(value = "amount")
  public Integer amount;
  
  @JsonKey(value = "archive_id")
  public String archiveId;
  
  @JsonKey(value = "attachments")
  public List<Attachment> attachments;
  
  @JsonKey(value = "delayed_payment_id")
  public String delayedPaymentId;
  
  @JsonKey(value = "expires_at")
  Long expiresAt;
  
  @JsonKey(value = "image_url")
  public String imageUrl;
  
  /**
   * Starts as Boolean.FALSE rather than null, unlike the other boxed fields.
   */
  @JsonKey(value = "instant_payment")
  public Boolean instantPayment = Boolean.FALSE;
  
  @JsonKey(value = "intermediator")
  public Participant intermediator;
  
  @JsonKey(value = "memberships")
  public List<Membership> memberships;
  
  @JsonKey(value = "message")
  public String message;
  
  @JsonKey(value = "optional_message")
  public String optionalMessage;
  
  /**
   * originator is a ListValueAdapter here, while intermediator and recipient are Participant.
   */
  @JsonKey(value = "originator")
  public ListValueAdapter originator;
  
  @JsonKey(value = "party_id")
  public String partyId;
  
  @JsonKey(value = "payment_group_expense_id")
  public String paymentGroupExpenseId;
  
  @JsonKey(value = "payment_group_id")
  public String paymentGroupId;
  
  @JsonKey(value = "payment_id")
  public String paymentId;
  
  @JsonKey(value = "payment_method")
  public Integer paymentMethod;
  
  @JsonKey(value = "payment_option")
  public Integer paymentOption;
  
  @JsonKey(value = "reaction")
  public Reaction reaction;
  
  @JsonKey(value = "recipient")
  public Participant recipient;
  
  @JsonKey(value = "reference")
  public String reference;
  
  @JsonKey(value = "state")
  public Integer state;
  
  /**
   * A primitive int, so it defaults to 0 and cannot be null. The same key is an Integer in
   * PaymentOptionPayload.
   */
  @JsonKey(value = "third_party_notify_allowed")
  public int thirdPartyNotifyAllowed;
  
  @JsonKey(value = "third_party_schema_url")
  public String thirdPartySchemaUrl;
  
  @JsonKey(value = "thumbnail_url")
  public String thumbnailUrl;
  
  @JsonKey(value = "timestamp")
  public Long timestamp;
  
  @JsonKey(value = "type")
  public Integer type;
  
  /**
   * id and cancellable carry no JsonKey. cancellable starts false.
   */
  public String id;
  
  public boolean cancellable = false;
}
