package common;

import fi.op.android.lompsa.page.MenuPage;

/**
 * A notification the user opened: what it is about (id and type) and what opening it does.
 * The base strategy brings the menu page, which lists the user's payments and notifications,
 * back to the top.
 */
public class NotificationStrategy {

    public final String id;
    public final String body;
    public final String title;
    public final String type;
    public final long time;

    public NotificationStrategy(String id, String body, String type, long time) {
        this(id, body, "", type, time);
    }

    public NotificationStrategy(String id, String body, String title, String type, long time) {
        this.id = id;
        this.body = body;
        this.title = title;
        this.type = type;
        this.time = time;
    }

    public void handle() {
        if (PageNavigator.findPage(MenuPage.class) != null) {
            PageNavigator.popTo(MenuPage.class);
        }
    }
}
