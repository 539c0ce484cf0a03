/*
 * Wraps a React Native UI manager module so that it can be passed to other objects as a single
 * holder.
 */
package o;

import com.facebook.react.uimanager.UIManagerModule;

public class UiManagerHolder {
    public final UIManagerModule uiManager;

    public UiManagerHolder(final UIManagerModule uiManager) {
        this.uiManager = uiManager;
    }
}
