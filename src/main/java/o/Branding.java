package o;

/**
 * Maps branding JSON keys to fields; the color fields are package-private, name and imageUrl are
 * public.
 */
public class Branding {
    @JsonName(name = "backgroundColor")
    String backgroundColor;
    @JsonName(name = "highlightColor")
    String highlightColor;
    @JsonName(name = "imageUrl")
    public String imageUrl;
    @JsonName(name = "name")
    public String name;
}
