/*
 * Gson-mapped node of a category tree with names in three languages, an icon, a uuid and nested
 * child categories; name picks one of the localized names by language code.
 */
package o;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Category {
    @SerializedName("name_en")
    @Expose
    private String nameEn;
    @SerializedName("name_fi")
    @Expose
    private String nameFi;
    @SerializedName("name_sv")
    @Expose
    private String nameSv;

    @SerializedName("categories")
    @Expose
    public List<Category> categories;
    @SerializedName("icon")
    @Expose
    public String         icon;
    @SerializedName("uuid")
    @Expose
    public Integer        uuid;

    public final String name( String localeName ) {
        String name;

        switch ( localeName ) {
            case "sv":
                name = this.nameSv;
                break;

            case "en":
                name = this.nameEn;
                break;

            // Any code other than sv or en falls back to the Finnish name; a null code throws
            // NullPointerException from the string switch.
            default:
                name = this.nameFi;
                break;
        }

        return name;
    }
}
