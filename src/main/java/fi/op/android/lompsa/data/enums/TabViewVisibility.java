package fi.op.android.lompsa.data.enums;

/**
 * Tab view visibility codes
 *
 */
public enum TabViewVisibility {

    /**
     * View is always visible
     */
    VISIBLE(new int[]{0}),

    /**
     * View is only visible if user is subscribed to it.
     */
    VISIBLE_IF_SUBSCRIBED(new int[]{1}),

    /**
     * View is only visible if user is not subscribed to it.
     */
    VISIBLE_IF_NOT_SUBSCRIBED(new int[]{2});

    private int[] mStatusCode;

    TabViewVisibility(int[] statusCode) {
        this.mStatusCode = statusCode;
    }

    /**
     * An unknown code falls back to VISIBLE instead of null. For example, 5 yields VISIBLE.
     */
    public static TabViewVisibility getTypeByCode(int statusCode) {
        for (TabViewVisibility type : TabViewVisibility.values()) {
            for (int i = 0; i < type.mStatusCode.length; i++) {
                if (type.mStatusCode[i] == statusCode) {
                    return type;
                }
            }
        }
        return TabViewVisibility.VISIBLE;
    }
}
