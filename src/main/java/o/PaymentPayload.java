package o;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The fields id and cancellable carry no JsonKey, unlike the others.
 */
public class PaymentPayload {
  /** accept page: the note dialog is shown only with flags 0. */
  @SerializedName(value = "flags")
  public int flags;

  @SerializedName(value = "amount")
  public Integer amount;
  
  @SerializedName(value = "archive_id")
  public String archiveId;
  
  @SerializedName(value = "attachments")
  public List<Attachment> attachments;
  
  @SerializedName(value = "delayed_payment_id")
  public String delayedPaymentId;
  
  @SerializedName(value = "expires_at")
  Long expiresAt;
  
  @SerializedName(value = "image_url")
  public String imageUrl;
  
  /**
   * Starts as Boolean.FALSE rather than null, unlike the other boxed fields.
   */
  @SerializedName(value = "instant_payment")
  public Boolean instantPayment = Boolean.FALSE;
  
  @SerializedName(value = "intermediator")
  public Participant intermediator;
  
  @SerializedName(value = "memberships")
  public List<Membership> memberships;
  
  @SerializedName(value = "message")
  public String message;
  
  @SerializedName(value = "optional_message")
  public String optionalMessage;
  
  /**
   * originator is an Originator here, while intermediator and recipient are Participant.
   */
  @SerializedName(value = "originator")
  public Originator originator;
  
  @SerializedName(value = "party_id")
  public String partyId;
  
  @SerializedName(value = "payment_group_expense_id")
  public String paymentGroupExpenseId;
  
  @SerializedName(value = "payment_group_id")
  public String paymentGroupId;
  
  @SerializedName(value = "payment_id")
  public String paymentId;
  
  @SerializedName(value = "payment_method")
  public Integer paymentMethod;
  
  @SerializedName(value = "payment_option")
  public Integer paymentOption;
  
  @SerializedName(value = "reaction")
  public Reaction reaction;
  
  @SerializedName(value = "recipient")
  public Participant recipient;
  
  @SerializedName(value = "reference")
  public String reference;
  
  @SerializedName(value = "state")
  public Integer status;
  
  /**
   * A primitive int, so it defaults to 0 and cannot be null. The same key is an Integer in
   * PaymentOptionPayload.
   */
  @SerializedName(value = "third_party_notify_allowed")
  public int thirdPartyNotifyAllowed;
  
  @SerializedName(value = "third_party_schema_url")
  public String thirdPartySchemaUrl;
  
  @SerializedName(value = "thumbnail_url")
  public String thumbnailUrl;
  
  @SerializedName(value = "timestamp")
  public Long timestamp;
  
  @SerializedName(value = "type")
  public Integer type;

  // payments: PaymentAmountWidget shows kind 110 as a pending payment.
  @SerializedName(value = "kind")
  public Integer kind;

  // payments: the payment's source and texts as PaymentInfoContainer shows them.
  @SerializedName(value = "description")
  public String description;

  /** 1 = paid from an account (account), else from a card (card) when cardSourceType is not 0. */
  @SerializedName(value = "source_type")
  public Integer sourceType;

  @SerializedName(value = "card_source_type")
  public Integer cardSourceType;

  @SerializedName(value = "account")
  public PaymentSource account;

  @SerializedName(value = "card")
  public PaymentSource card;

  /** null counts as confirmed. */
  @SerializedName(value = "confirmed")
  public Boolean confirmed;

  /** pay flow: who an expense's payment is from (PaymentFlowPage prefills the payer with it). */
  @SerializedName(value = "sender")
  public String sender;
  
  /**
   * id and cancellable carry no JsonKey. cancellable starts false.
   */
  public String id;
  
  public boolean cancellable = false;

  /** The request this payment answers, when it is one (the main view's notifications set null). */
  public PaymentDetails details;

  // P2P details: transfer type (3 = through a transfer account), schedule type, the
  // payer, the processing note of status 110, the recipient's reaction, the SEPA ad flag.
  @SerializedName(value = "transfer_type")
  public Integer transferType = 0;

  @SerializedName(value = "schedule_type")
  public Integer scheduleType = 0;

  @SerializedName(value = "payer")
  public Participant payer;

  @SerializedName(value = "processing_info")
  public String processingInfo;

  @SerializedName(value = "emoji_reaction")
  public EmojiReaction emojiReaction;

  @SerializedName(value = "sepa_ad_eligible")
  public boolean sepaAdEligible;
}
