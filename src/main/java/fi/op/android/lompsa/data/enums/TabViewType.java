/*
 * Maps integer tab codes to tab view kinds. Each constant keeps an array of codes. getTypeByCode
 * scans the constants in declaration order and returns the first one whose array contains the
 * code, or null when none does. The string name constants at the end are separate values that no
 * code here ties to the enum constants.
 */
package fi.op.android.lompsa.data.enums;

/**
 * Tab type codes
 *
 */
public enum TabViewType {

    /**
     * Stores view
     */
    STORES(new int[]{0}),

    /**
     * Offers view
     */
    OFFERS(new int[]{1}),

    /**
     * Transactions view
     */
    TRANSACTIONS(new int[]{2}),

    /**
     * Vouchers view
     */
    VOUCHERS(new int[]{3}),

    /**
     * Custom view
     */
    CUSTOM(new int[]{4}),

    /**
     * Mobile card view
     */
    MOBILE_CARD(new int[]{5}),

    /**
     * Rules view
     */
    RULES(new int[]{6}),

    /**
     * Brand offers list view
     */
    BRAND_OFFERS(new int[]{7}),

    /**
     * Loyalty program stores view
     */
    LOYALTY_PROGRAM_STORES(new int[]{8}),

    /**
     * Loyalty program brand transactions view
     */
    LOYALTY_PROGRAM_BRAND_TRANSACTIONS(new int[]{9});

    /**
     * An array lets one constant answer several codes; each constant here holds exactly one.
     */
    private int[] mStatusCode;

    TabViewType(int[] statusCode) {
        this.mStatusCode = statusCode;
    }

    /**
     * getTypeByCode(3) returns VOUCHERS; 10 or -1 returns null, so callers must handle null.
     */
    public static TabViewType getTypeByCode(int statusCode) {
        for (TabViewType type : TabViewType.values()) {
            for (int i = 0; i < type.mStatusCode.length; i++) {
                if (type.mStatusCode[i] == statusCode) {
                    return type;
                }
            }
        }
        return null;
    }

    /**
     * Plain name strings; nothing in this enum converts between them and the constants.
     */
    public static final String STORES_NAME = "stores";
    public static final String OFFERS_NAME = "offers";
    public static final String TRANSACTIONS_NAME = "transactions";
    public static final String VOUCHERS_NAME = "vouchers";
    public static final String CUSTOM_NAME = "custom";
    public static final String LOYALTY_PROGRAM_BRAND_TRANSACTIONS_NAME = "loyalty_program_brand_transactions";
    public static final String MOBILE_CARD_NAME = "card";
    public static final String RULES_NAME = "rules";
    public static final String LOYALTY_PROGRAM_STORES_NAME = "loyalty_program_stores";
    public static final String LOYALTY_PROGRAM_BRAND_OFFERS_NAME = "loyalty_program_brand_offers";
}
