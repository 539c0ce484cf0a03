/*
 * Wraps one IBAN string taken from the JSON key iban.
 */
package o;

import com.google.gson.annotations.SerializedName;

public class BankAccount {
  @SerializedName(value = "iban")
  public String iban;
}
