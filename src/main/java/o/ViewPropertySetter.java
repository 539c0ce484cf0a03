/*
 * Applies enabled, selection, color, prompt and item properties to a view of type T; items arrive
 * as a ReadableArray.
 */
package o;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;

public interface ViewPropertySetter<T extends View> {
    void setEnabled(T view, boolean enabled);
    void setSelected(T view, int dist);
    void setColor(T view, Integer color);
    void setPrompt(T view, String text);
    void setItems(T view, ReadableArray items);
}
