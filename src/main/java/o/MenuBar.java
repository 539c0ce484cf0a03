package o;

/**
 * The main menu's bar, shown or hidden with the menu (UpdateCheckRunnable hides it when the menu
 * is closed). The built MenuPage draws no bar of its own, so only its shown state is kept here.
 */
public final class MenuBar {
    private static final MenuBar INSTANCE = new MenuBar();

    /** Whether the bar is shown. */
    public boolean visible = true;

    private MenuBar() {
    }

    public static MenuBar getInstance() {
        return INSTANCE;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
