/*
 * Holds a menu item's icon, name, title and type, plus its hidden and loaded flags.
 */
package o;

import androidx.core.graphics.drawable.IconCompat;

public final class MenuItemData {
    IconCompat icon;
    boolean isHidden;
    boolean isLoaded;
    String name;
    CharSequence title;
    String type;
}
