package core;

/**
 * A card's new name, with its expiry telling the card apart from others of the same number.
 */
public class CardNameBody {
    public Long expiryDate;
    public String name;
}
