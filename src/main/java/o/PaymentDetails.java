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
   * Public like the fields around it (the P2P details page copies it).
   */
  @SerializedName(value = "expires_at")
  public Long expiresAt;
  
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
   * originator is an Originator, while intermediator and recipient are Participant.
   */
  @SerializedName(value = "originator")
  public Originator originator;
  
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

  /** A request's notification payload (core.UserController): the payment asked and its cancellation. */
  @SerializedName(value = "payment")
  public PaymentPayload payment;

  @SerializedName(value = "cancellation")
  public Object cancellation;

  /** How the amount widget shows it (1: a request to the user). */
  public int displayMode;

  // P2P details: a payment request as the details page reads it; direction 0 = sent
  // by the user.
  @SerializedName(value = "id")
  public String id;

  @SerializedName(value = "request_id")
  public String requestId;

  @SerializedName(value = "direction")
  public Integer direction = 0;

  @SerializedName(value = "payer")
  public Participant payer;

  @SerializedName(value = "transfer_type")
  public Integer transferType = 0;

  @SerializedName(value = "created_at")
  public Long createdAt;
}
