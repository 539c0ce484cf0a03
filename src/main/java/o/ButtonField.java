/*
 * Gson model of one key/value entry whose value may arrive as any JSON type.
 */
package o;

import com.google.gson.annotations.SerializedName;

public class ButtonField {

    @SerializedName("key")
    public String key;

    @SerializedName("value")
    Object value;

    /**
     * Gives "true" or "false" for a Boolean and the text itself for a String. Any other type, such
     * as a number, gives null.
     */
    public final String asString() {
        String text = this.value instanceof String ? (String) this.value : null;
        return this.value instanceof Boolean ? ((Boolean) this.value).booleanValue() ? "true" : "false" : text;
    }
}
