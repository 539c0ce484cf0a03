package core;

import com.google.gson.annotations.SerializedName;

/**
 * The user's default payment method as sent to the backend: type 0 account (id = IBAN), 1 card
 * (id = masked number, with its reference), 5 Siirto, 6 credit (id = credit id).
 */
public final class DefaultMethodSelection {
    public String id;
    public int type;
    @SerializedName("card_reference")
    public String cardReference;
}
