package shared;

import java.util.List;

/**
 * One terms-of-service item as the backend lists it. selectedValue is null until the user has
 * accepted the item; link.path is relative to the API base URL.
 */
public class TosItem {
    public String consentId;
    public String version;
    /** "opt-in" or "opt-out". */
    public String type;
    public boolean mandatory;
    public String selectedValue;
    public String title;
    public String subtitle;
    public String label;
    public Link link;
    public List<String> options;

    public static class Link {
        public String path;
    }
}
