package o;

/**
 * Single-field JSON body that carries one address under the key "email".
 */
public class EmailPayload {

    @JsonField(name = "email")
    public String email;
}
