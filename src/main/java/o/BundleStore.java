/*
 * Declares a store of Bundle objects addressed by a name and a key, alongside name, text, title,
 * session id and count accessors. Implementations define all behaviour.
 */
package o;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface BundleStore {
    void addBundle(String name, String key, Bundle bundle);

    List<Bundle> getBundles(String name, String key);

    String getName();

    void setName(String name);

    String getSessionId();

    String getText();

    void setText(String text);

    String getTitle();

    long count();

    int indexOf(String name);

    void putBundle(String name, String key, Bundle bundle);

    Map<String, Object> query(String name, String key, boolean includeAll);

    void setBundle(Bundle bundle);
}
