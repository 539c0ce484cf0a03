package o;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Keys are bound by JsonKey. flagged has no key.
 */
public class PaymentDetails {
  @SerializedName(value = "amount")
  public Integer amount;
  
  @SerializedName(value = "attachments")
  public List<Attachment> attachments;
  
  @SerializedName(value = "delayed_request_id")
  public String delayedRequestId;
  
  /**
   * Package-private, unlike the public fields around it.
   */
  @SerializedName(value = "expires_at")
  Long expiresAt;
  
  @SerializedName(value = "image_url")
  public String imageUrl;
  
  @SerializedName(value = "intermediator")
  public Participant intermediator;
  
  @SerializedName(value = "message")
  public String message;

  // payments: shown by PaymentInfoContainer when there is no message.
  @SerializedName(value = "description")
  public String description;
  
  @SerializedName(value = "optional_message")
  public String optionalMessage;
  
  /**
   * originator is a ListValueAdapter, while intermediator and recipient are Participant.
   */
  @SerializedName(value = "originator")
  public ListValueAdapter originator;
  
  @SerializedName(value = "party_id")
  public String partyId;
  
  @SerializedName(value = "payment_method")
  public Integer paymentMethod;
  
  @SerializedName(value = "payment_option")
  public Integer paymentOption;
  
  @SerializedName(value = "payment_request_id")
  public String paymentRequestId;
  
  @SerializedName(value = "recipient")
  public Participant recipient;
  
  @SerializedName(value = "reference")
  public String reference;
  
  @SerializedName(value = "state")
  public Integer status;
  
  @SerializedName(value = "thumbnail_url")
  public String thumbnailUrl;
  
  @SerializedName(value = "timestamp")
  public Long timestamp;
  
  @SerializedName(value = "type")
  public Integer type;
  
  /**
   * Starts false and carries no JsonKey.
   */
  public boolean flagged = false;
}
