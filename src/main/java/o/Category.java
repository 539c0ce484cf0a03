package o;

import java.util.List;

public final class Category {
    @JsonKey("name_en")
    @Exposed
    private String nameEn;
    @JsonKey("name_fi")
    @Exposed
    private String nameFi;
    @JsonKey("name_sv")
    @Exposed
    private String nameSv;

    @JsonKey("categories")
    @Exposed
    public List<Category> categories;
    @JsonKey("icon")
    @Exposed
    public String         icon;
    @JsonKey("uuid")
    @Exposed
    public Integer        uuid;

    /**
     * Only "sv" and "en" select their own field; every other locale, "fi" included, gets the
     * Finnish name. A null localeName throws from the switch.
     */
    public final String name( String localeName ) {
        String name;

        switch ( localeName ) {
            case "sv":
                name = this.nameSv;
                break;

            case "en":
                name = this.nameEn;
                break;

            default:
                name = this.nameFi;
                break;
        }

        return name;
    }
}
