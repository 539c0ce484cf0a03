package o;

/** A ready-made group look offered when creating a group: its color, icon key and names. */
public final class GroupTemplate {
    public String id;
    public String color;
    public String icon;
    public LocalizedName names;
}
