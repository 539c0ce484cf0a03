/*
 * Gson model carrying a single email address under the JSON key "email".
 */
package o;

import com.google.gson.annotations.SerializedName;

public class EmailPayload {

    @SerializedName(value = "email")
    public String email;
}
