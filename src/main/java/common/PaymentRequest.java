package common;

/**
 * A QR payment method choice: its number (IBAN or masked card number), type (0 account, 1 card)
 * and, for a card, its id.
 */
public class PaymentRequest {
    public String number;
    public int type;
    public String cardId;
}
