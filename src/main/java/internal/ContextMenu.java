/*
 * Menu whose addSubMenu adds a normal item, wraps it in a ContextSubMenu tied to this menu, links
 * the item back to that sub-menu and copies the item title as the header.
 */
package internal;

import android.content.Context;
import android.view.SubMenu;

public final class ContextMenu extends MenuBase {
    public ContextMenu(Context context) {
        super(context);
    }

    @Override
    public final SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        MenuEntry item = (MenuEntry) addItem(groupId, itemId, order, title);
        SubMenuBase subMenu = new ContextSubMenu(this.context, this, item);
        item.subMenu = subMenu;
        subMenu.setHeaderTitle(item.getTitle());
        return subMenu;
    }
}
