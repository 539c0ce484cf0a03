/*
 * Mutable holder of configuration, media-state and request fields with no behaviour of its own.
 * Other code reads and writes the package-private fields directly.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public class ConfigHolder {

    boolean visible;
    int count;
    ConfigItem lastBreadcrumb;
    List<ConfigItem> breadcrumbs;
    String summary;
    List<ConfigReport> reports;
    ConfigLogger logger;
    ConfigSession session;
    boolean enabled;
    boolean ready;

    String description;
    String title;
    /**
     * tags is the only list created up front, so items can be added without a null check;
     * breadcrumbs, reports and entries start null.
     */
    List<String> tags = new ArrayList<>();
    List<ConfigEntry> entries;
    ConfigListener listener;
    String prefix = "";
    String text;
    String name;
    String receiverName;
    String queueItem;
    String playbackState;

    String query;
    boolean checked;
    String rating;
    String label;
    Integer code;
    int volume;
    int requestCode;
    int resultCode;
}
