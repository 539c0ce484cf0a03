package o;

import java.math.BigInteger;

/**
 * balance is a BigInteger, so its size is not limited the way the Integer fields are.
 */
public class AccountBalance {
  @JsonKey(value = "account_limit")
  Integer accountLimit;
  
  @JsonKey(value = "balance")
  public BigInteger balance;
  
  /**
   * A plain array rather than a List, and package-private like several fields here.
   */
  @JsonKey(value = "channels")
  String[] channels;
  
  @JsonKey(value = "credit_status")
  Integer creditStatus;
  
  @JsonKey(value = "cvc_required")
  public Boolean cvcRequired;
  
  @JsonKey(value = "expiry")
  public String expiry;
  
  @JsonKey(value = "name")
  public String name;
  
  @JsonKey(value = "payment_capable")
  Boolean paymentCapable;
  
  @JsonKey(value = "remaining_credit")
  Integer remainingCredit;
  
  @JsonKey(value = "source_id")
  public String sourceId;
  
  @JsonKey(value = "type")
  public Integer type;
}
