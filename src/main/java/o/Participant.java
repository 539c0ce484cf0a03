package o;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import common.FieldNameWriter;

/**
 * A party of a payment (originator, intermediator, recipient). Its generated JSON reading and
 * writing go by field index (Originator wraps them in an object's braces); it has no fields
 * of its own yet, so every value read is skipped and nothing is written.
 */
public class Participant {

    /** payments: the party's name (PaymentInfoContainer shows the intermediator's). */
    public String name;
    /** pay flow: the party's phone number and whether it is a verified app user. */
    public String phoneNumber;
    public boolean verified;
    /** accept page: the party's logo, whether it is a business, its other number and its service (if a service). */
    public String iconUrl;
    public boolean isBusiness;
    public String altNumber;
    public String serviceId;
    /** Who the participant is: a payment buddy, a contact or the recipient (each with a profile or details). */
    public Party buddy;
    public Party contact;
    public Party recipient;

    public static class Party {
        public Profile profile;
        public Profile details;
    }

    public static class Profile {
        public String name;
        public String identifier;
        public String imageUrl;
    }

    /**
     * Reads the value of the field with the index; unknown fields are skipped.
     */
    public void read(Gson gson, JsonReader reader, int index) throws IOException {
        reader.skipValue();
    }

    /**
     * Writes the fields that are set, each named through fieldWriter.
     */
    public void write(Gson gson, JsonWriter writer, FieldNameWriter fieldWriter) throws IOException {
    }

    // P2P details: whether the counterparty uses the service (a payment to one who
    // doesn't waits), its accounts and names.
    @SerializedName("registered")
    public Boolean registered = Boolean.TRUE;
    @SerializedName("iban")
    public String iban;
    @SerializedName("transfer_account")
    public String transferAccount;
    @SerializedName("masked_account")
    public String maskedAccount;
    @SerializedName("contact_number")
    public String contactNumber;
    @SerializedName("names")
    public String[] names;
}
