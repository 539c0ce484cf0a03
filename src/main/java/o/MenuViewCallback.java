/*
 * Callbacks for opening and closing a MenuPanel and for creating one around a MenuPanel.Callback.
 */
package o;

public interface MenuViewCallback {
    public abstract void onOpen(MenuPanel menuView);

    public abstract void onClose(MenuPanel menuView);

    public abstract MenuPanel create(MenuPanel.Callback callback);
}
