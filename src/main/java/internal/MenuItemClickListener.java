/*
 * Handles a tap on a menu entry by marking the entry's tag as seen on the menu page's menu and
 * then storing true for that tag through a class looked up at runtime. The controller, target view
 * and page are fixed at construction. currentView starts out as the target view and is the view
 * whose tag is read, so reassigning it changes which entry gets marked.
 */
package internal;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import fi.op.android.lompsa.page.MenuPage;

final class MenuItemClickListener implements View.OnClickListener {
    final UserController owner;
    View currentView;
    final View targetView;
    final MenuPage menuPage;

    MenuItemClickListener(UserController controller, View view, MenuPage menuPage) {
        this.owner = controller;
        this.targetView = view;
        this.menuPage = menuPage;
        this.currentView = this.targetView;
    }

    @Override
    public final void onClick(View view) {
        try {
            MenuPage page = this.menuPage;
            // The tag is cast to String, so a view tagged with a non-string value throws
            // ClassCastException, which the outer catch rethrows unchecked.
            String tag = (String) this.currentView.getTag();
            page.menu.markSeen(tag);
            String tag1 = (String) this.currentView.getTag();
            Boolean bool = Boolean.TRUE;
            // Stores true for the tag through a class resolved at runtime.
            try {
                Object[] args = new Object[2];
                args[1] = bool;
                args[0] = tag1;
                ((Boolean) ((Class) ClassResolver.resolve(731 - Gravity.getAbsoluteGravity(0, 0),
                        11 - (ViewConfiguration.getTapTimeout() >> 16), (char) TextUtils.getOffsetBefore("", 0)))
                        .getMethod("read", String.class, Object.class).invoke(null, args)).booleanValue();
                return;
            } catch (Throwable e) {
                // Reflection wraps a failure of the invoked method in an exception whose cause is
                // the real error, so that cause is rethrown when present and the wrapper
                // otherwise.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves onClick unchanged through sneakyThrow, since
            // onClick cannot declare checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
