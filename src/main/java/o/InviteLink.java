package o;

/** A payment group's invite link; inactive links can't be used to join. */
public class InviteLink {
    @com.google.gson.annotations.SerializedName("id")
    public String id;
    @com.google.gson.annotations.SerializedName("url")
    public String url;
    @com.google.gson.annotations.SerializedName("active")
    public Boolean active;
}
