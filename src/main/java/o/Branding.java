/*
 * Gson-mapped brand data: two colour strings, an image URL and a name, each read from the JSON
 * field of the same name.
 */
package o;

import com.google.gson.annotations.SerializedName;

public class Branding {
    @SerializedName("backgroundColor")
    String backgroundColor;
    @SerializedName("highlightColor")
    String highlightColor;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("name")
    public String name;
}
