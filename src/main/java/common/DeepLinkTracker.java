/*
 * Removes tag listeners tied to a view. The view's String tag, stored under view_tag_native_id, is
 * matched against every registered listener's tagName, and each match leaves the shared static
 * list. The keyTags sets that contain that tag are then scanned.
 */
package common;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DeepLinkTracker {
    private static final List<TagListener> receivers = new ArrayList();
    private static final Map<Object, Set<String>> keyTags = new HashMap();

    public interface TagListener {
        String tagName();
    }

    public static void clearViewTag(View view) {
        Object tag = view.getTag(R.id.view_tag_native_id);
        // An absent or non-String tag becomes null, and the method then returns without changing
        // anything.
        String str = tag instanceof String ? (String) tag : null;
        if (str != null) {
            Iterator<TagListener> it = receivers.iterator();
            while (it.hasNext()) {
                TagListener next = it.next();
                if (str != null && str.equals(next.tagName())) {
                    // Removing through the iterator lets the loop keep going; a direct list
                    // removal would throw ConcurrentModificationException.
                    it.remove();
                }
            }
            for (Map.Entry<Object, Set<String>> next2 : keyTags.entrySet()) {
                Set<String> tags = next2.getValue();
                if (tags != null && tags.contains(str)) {
                    next2.getKey();
                }
            }
        }
    }
}
