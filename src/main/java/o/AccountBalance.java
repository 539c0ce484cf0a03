/*
 * Carries one payment source's balance, credit figures and card details as read from JSON, each
 * field bound to the key named in its SerializedName annotation.
 */
package o;

import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;

public class AccountBalance {
  /**
   * Non-public fields like this one are visible only inside package o.
   */
  @SerializedName(value = "account_limit")
  Integer accountLimit;
  
  /**
   * BigInteger holds whole-number balances beyond the range of long without overflowing.
   */
  @SerializedName(value = "balance")
  public BigInteger balance;
  
  @SerializedName(value = "channels")
  String[] channels;
  
  @SerializedName(value = "credit_status")
  Integer creditStatus;
  
  @SerializedName(value = "cvc_required")
  public Boolean cvcRequired;
  
  @SerializedName(value = "expiry")
  public String expiry;
  
  @SerializedName(value = "name")
  public String name;
  
  @SerializedName(value = "payment_capable")
  Boolean paymentCapable;
  
  @SerializedName(value = "remaining_credit")
  Integer remainingCredit;
  
  @SerializedName(value = "source_id")
  public String sourceId;
  
  @SerializedName(value = "type")
  public Integer type;

  /** P2P details: the accept page's answer confirmed the payment from this source. */
  public Boolean confirmed;
}
