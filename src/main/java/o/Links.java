package o;

/**
 * Addresses of the app's pages elsewhere, opened from the customer feedback page.
 */
public final class Links {
    public static final String facebookUrl = "https://www.facebook.com/pivo";
    public static final String twitterUrl = "https://twitter.com/pivo";
    public static final String instagramUrl = "https://www.instagram.com/pivo";
    public static final String faqUrl = "https://www.pivo.fi/ukk";
    public static final String linkUrl = "https://www.pivo.fi";

    private Links() {
    }
}
