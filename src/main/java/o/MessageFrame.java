/*
 * Holds a message, an optional second message and two image addresses, each filled by Gson from
 * its annotated JSON key.
 */
package o;

import com.google.gson.annotations.SerializedName;

public class MessageFrame {

    @SerializedName(value = "message")
    public String message;

    @SerializedName(value = "optional_message")
    public String optionalMessage;

    @SerializedName(value = "thumbnail_url")
    public String thumbnailUrl;

    @SerializedName(value = "image_url")
    public String imageUrl;

}
