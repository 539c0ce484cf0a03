package o;

import java.util.HashMap;
import java.util.Map;

import fi.op.android.lompsa.R;

/**
 * The colors and icons a payment group can have [= GroupIcons]; a group stores the color as
 * "#rrggbb" and the icon by its key.
 */
public final class GroupAppearance {

    public enum GroupColor {
        TEAL(R.color.group_teal), ORANGE(R.color.group_orange), PURPLE(R.color.group_purple), GREEN(R.color.amount_sent_icon);

        public final int resId;

        GroupColor(int resId) {
            this.resId = resId;
        }
    }

    public enum GroupIcon {
        GROUP("group", R.drawable.ic_icons_categories_group_white),
        HOME("home", R.drawable.ic_icons_categories_home_white),
        TRAVEL("travel", R.drawable.ic_icons_categories_travel_white);

        public final String icon;
        public final int drawableRes;

        GroupIcon(String icon, int drawableRes) {
            this.icon = icon;
            this.drawableRes = drawableRes;
        }
    }

    /** Icon key -> drawable. */
    public static final Map<String, Integer> icons = new HashMap<>();

    static {
        for (GroupIcon icon : GroupIcon.values()) {
            icons.put(icon.icon, icon.drawableRes);
        }
    }

    private GroupAppearance() {
    }
}
