/*
 * Gson model of one action button, filled from the snake_case JSON keys in its annotations.
 * buttonUrl stays an untyped Object, and buttonFields stays null when its key is absent.
 */
package o;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActionButton {

    @SerializedName("button_text")
    public String buttonText;

    @SerializedName("button_url")
    public Object buttonUrl;

    @SerializedName("button_method")
    String buttonMethod;

    @SerializedName("button_icon")
    public String buttonIcon;

    @SerializedName("button_fields")
    public List<ButtonField> buttonFields = null;
}
