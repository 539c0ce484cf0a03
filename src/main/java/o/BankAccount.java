package o;

/**
 * Maps only the iban key; no other keys are held.
 */
public class BankAccount {
  @JsonKey(value = "iban")
  public String iban;
}
