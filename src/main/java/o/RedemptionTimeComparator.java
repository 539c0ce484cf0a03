package o;

import java.util.Comparator;

import common.Redemption;
import fi.op.android.lompsa.page.RedeemVoucherPage;

public final class RedemptionTimeComparator implements Comparator {
    public static final RedemptionTimeComparator INSTANCE = new RedemptionTimeComparator();

    @Override
    public final int compare(Object first, Object second) {
        // Both arguments are cast, so a non-Redemption element throws ClassCastException during
        // sorting.
        return RedeemVoucherPage.compareByTimestamp(((Redemption)first), ((Redemption)second));
    }
}
