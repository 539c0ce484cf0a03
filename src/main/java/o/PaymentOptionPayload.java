/*
 * Holds the fields of one payment option, from amount and card or account data to texts, images
 * and group ids, each bound to the JSON key in its SerializedName annotation.
 */
package o;

import com.google.gson.annotations.SerializedName;

public class PaymentOptionPayload {
  /**
   * Integer rather than int, so an amount missing from the JSON stays null instead of reading as
   * 0.
   */
  @SerializedName(value = "amount")
  public Integer amount;
  
  @SerializedName(value = "cvc")
  public String cvc;
  
  @SerializedName(value = "expiry")
  public String expiry;
  
  @SerializedName(value = "image_url")
  public String imageUrl;
  
  @SerializedName(value = "message")
  public String message;
  
  @SerializedName(value = "optional_message")
  public String optionalMessage;
  
  @SerializedName(value = "payment_group_expense_id")
  public String paymentGroupExpenseId;
  
  @SerializedName(value = "payment_group_id")
  public String paymentGroupId;
  
  @SerializedName(value = "reference")
  public String reference;
  
  @SerializedName(value = "source_id")
  public String sourceId;
  
  /**
   * Kept as an Integer here, so an absent value is null, unlike the int field with the same key in
   * PaymentPayload.
   */
  @SerializedName(value = "third_party_notify_allowed")
  public Integer thirdPartyNotifyAllowed;
  
  @SerializedName(value = "thumbnail_url")
  public String thumbnailUrl;
  
  @SerializedName(value = "type")
  public Integer type;

  // The pay flow's payment/answer body (PaymentMainMenuUXFlow.submitPayment).
  @SerializedName(value = "payer_name")
  public String payerName;

  @SerializedName(value = "payer_alias")
  public String payerAlias;

  @SerializedName(value = "receiver_id")
  public String receiverId;

  @SerializedName(value = "account_type")
  public Integer accountType;

  @SerializedName(value = "account_number")
  public String accountNumber;

  @SerializedName(value = "card_number")
  public String cardNumber;

  @SerializedName(value = "extra_data")
  public String extraData;

  /**
   * The Java name groupName differs from the key; the annotation alone decides that
   * payment_group_name is used.
   */
  @SerializedName(value = "payment_group_name")
  public String groupName;

  @SerializedName(value = "memo")
  public String memo;
}
