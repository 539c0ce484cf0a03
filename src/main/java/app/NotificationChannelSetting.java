package app;

/**
 * A notification channel the user can turn on or off; status is "enabled" or "disabled".
 */
public class NotificationChannelSetting {
    public String id;
    public String name;
    public String description;
    public String status;
}
