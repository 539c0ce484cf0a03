package o;

import java.util.List;

/**
 * Keys are bound by JsonKey. flagged has no key.
 */
public class PaymentDetails {
  @JsonKey(value = "amount")
  public Integer amount;
  
  @JsonKey(value = "attachments")
  public List<Attachment> attachments;
  
  @JsonKey(value = "delayed_request_id")
  public String delayedRequestId;
  
  /**
   * Package-private, unlike the public fields around it.
   */
  @JsonKey(value = "expires_at")
  Long expiresAt;
  
  @JsonKey(value = "image_url")
  public String imageUrl;
  
  @JsonKey(value = "intermediator")
  public Participant intermediator;
  
  @JsonKey(value = "message")
  public String message;
  
  @JsonKey(value = "optional_message")
  public String optionalMessage;
  
  /**
   * originator is a ListValueAdapter, while intermediator and recipient are Participant.
   */
  @JsonKey(value = "originator")
  public ListValueAdapter originator;
  
  @JsonKey(value = "party_id")
  public String partyId;
  
  @JsonKey(value = "payment_method")
  public Integer paymentMethod;
  
  @JsonKey(value = "payment_option")
  public Integer paymentOption;
  
  @JsonKey(value = "payment_request_id")
  public String paymentRequestId;
  
  @JsonKey(value = "recipient")
  public Participant recipient;
  
  @JsonKey(value = "reference")
  public String reference;
  
  @JsonKey(value = "state")
  public Integer state;
  
  @JsonKey(value = "thumbnail_url")
  public String thumbnailUrl;
  
  @JsonKey(value = "timestamp")
  public Long timestamp;
  
  @JsonKey(value = "type")
  public Integer type;
  
  /**
   * Starts false and carries no JsonKey.
   */
  public boolean flagged = false;
}
