package o;

import java.util.List;

/**
 * Deserialized JSON model for one action button, including its optional input fields.
 */
public class ActionButton {

    @JsonField(name = "button_text")
    public String buttonText;

    /**
     * Declared as Object, so readers must check its runtime type before use.
     */
    @JsonField(name = "button_url")
    public Object buttonUrl;

    @JsonField(name = "button_method")
    String buttonMethod;

    @JsonField(name = "button_icon")
    public String buttonIcon;

    @JsonField(name = "button_fields")
    public List<ButtonField> buttonFields = null;
}
