package core;

/**
 * One of the user's payment cards as the backend lists them: its name, masked number, expiry
 * (epoch milliseconds) and status (0 = active).
 */
public class Card {
    public String name;
    public String number;
    public Long expiryDate;
    public int status;
}
