/*
 * Base class for objects that supply a menu item's view through createView and pass visibility
 * changes to a registered callback. Subclasses override the default answers for submenus,
 * visibility, overflow and collapsing.
 */
package shared;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public abstract class MenuItemProvider {
    private final Context context;
    private ChangeListener listener;
    private VisibilityCallback callback;

    public interface ChangeListener {
        void onItemChanged();
    }

    public interface VisibilityCallback {
        void onVisibilityChanged(boolean visible);
    }

    public abstract View createView();

    public MenuItemProvider(Context context2) {
        this.context = context2;
    }

    /**
     * The menu item argument is ignored; each call goes to createView.
     */
    public View getItemView(MenuItem menuItem) {
        return createView();
    }

    public void setVisibilityChanged(boolean isVisible) {
        // With no callback registered, the change is dropped.
        if (this.callback != null) {
            this.callback.onVisibilityChanged(isVisible);
        }
    }

    public void setCallback(VisibilityCallback callback2) {
        this.callback = callback2;
    }

    public void setListener(ChangeListener listener2) {
        this.listener = listener2;
    }

    public void clearListeners() {
        // Both references are nulled, so later visibility changes reach nobody.
        this.listener = null;
        this.callback = null;
    }

    public void onPrepareSubMenu(SubMenu subMenu) {
    }

    public boolean hasSubMenu() {
        return false;
    }

    public boolean isVisibleByDefault() {
        return true;
    }

    public boolean isOverflow() {
        return false;
    }

    public boolean isCollapsible() {
        return false;
    }
}
