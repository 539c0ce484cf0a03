/*
 * Holds campaign display data that Gson fills from the JSON key named in each field's annotation,
 * so a Java field can be renamed without changing which key it reads.
 */
package o;

import com.google.gson.annotations.SerializedName;

public class CampaignContent {

    @SerializedName(value = "id")
    public String id;

    @SerializedName(value = "min_version")
    public String minVersion;

    @SerializedName(value = "primary_color")
    String primaryColor;

    /**
     * Title, body and action button are nested LocalizedText objects rather than plain strings.
     */
    @SerializedName(value = "title")
    public LocalizedText title;

    @SerializedName(value = "body")
    public LocalizedText body;

    @SerializedName(value = "action_button")
    public LocalizedText actionButton;

    @SerializedName(value = "action_url")
    public String actionUrl;

    @SerializedName(value = "image_url")
    public String imageUrl;

    @SerializedName(value = "title_alignment")
    public String titleAlignment;

    @SerializedName(value = "body_alignment")
    public String bodyAlignment;

}
