package o;

public class NotificationContent {
    /**
     * Maps the JSON keys title and body to localized text.
     */
    @JsonField(value = "title")
    public LocalizedText title;
    @JsonField(value = "body")
    public LocalizedText body;
}
