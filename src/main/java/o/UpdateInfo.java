package o;

import com.google.gson.annotations.SerializedName;

/**
 * The "what's new" / update notice of the remote config (RemoteConfigManager.WHATS_NEW), read by
 * UpdateChecker and shown by WhatsNewPage. payload names the notice: once shown, it is not shown
 * again.
 */
public final class UpdateInfo {
    @SerializedName("payload") public String payload;
    @SerializedName("min_version") public String minVersion;
    @SerializedName("titles") public LocalizedStrings titles;
    @SerializedName("bodies") public LocalizedStrings bodies;
    @SerializedName("button_labels") public LocalizedStrings buttonLabels;
    @SerializedName("title_gravity") public String titleGravity;
    @SerializedName("text_gravity") public String textGravity;
    @SerializedName("image_url") public String imageUrl;
    @SerializedName("action_url") public String actionUrl;
}
